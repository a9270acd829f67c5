-- Stand-in databases of the systems that the steps test (xyzb, nwn, tk), for MariaDB on this
-- machine: only the tables and columns that the code uses, a key for each, and the user that
-- src/main/resources/system.properties names. Loading it again starts them afresh.
DROP DATABASE IF EXISTS xyzb;
CREATE DATABASE xyzb DEFAULT CHARACTER SET utf8mb4;
CREATE TABLE xyzb.xyu_room_files (id INT PRIMARY KEY);
INSERT INTO xyzb.xyu_room_files (id) VALUES (1), (2), (3), (4), (5);

DROP DATABASE IF EXISTS nwn;
CREATE DATABASE nwn DEFAULT CHARACTER SET utf8mb4;
CREATE TABLE nwn.n_admin (id INT AUTO_INCREMENT PRIMARY KEY, card_no VARCHAR(32));
CREATE TABLE nwn.n_package (id INT PRIMARY KEY);
CREATE TABLE nwn.n_user (id INT PRIMARY KEY);

DROP DATABASE IF EXISTS tk;
CREATE DATABASE tk DEFAULT CHARACTER SET utf8mb4;
CREATE TABLE tk.t_user (user_id INT PRIMARY KEY);
CREATE TABLE tk.t_exam_area (id INT PRIMARY KEY);

CREATE USER IF NOT EXISTS 'apitest'@'localhost' IDENTIFIED BY 'apitest';
GRANT ALL ON xyzb.* TO 'apitest'@'localhost';
GRANT ALL ON nwn.* TO 'apitest'@'localhost';
GRANT ALL ON tk.* TO 'apitest'@'localhost';
