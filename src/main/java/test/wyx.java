/*
 * Defines an empty main method, so running it does nothing.
 */
package test;

public class wyx {
    public static void main(String[] args) {
    }
}
