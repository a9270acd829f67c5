#!/bin/bash
# Starts this machine's MariaDB (Debian's mariadb-server) when it isn't running, then loads the
# stand-in databases of stubs/schema.sql.
set -e
cd "$(dirname "$0")/.."
if ! mariadb-admin ping > /dev/null 2>&1; then
	service mariadb start
fi
mariadb < stubs/schema.sql
