CREATE TABLE IF NOT EXISTS smart_department (id INT AUTO_INCREMENT PRIMARY KEY, parent_id INT, name VARCHAR(64), bs_department_no VARCHAR(64));
CREATE TABLE IF NOT EXISTS smart_authority (id INT AUTO_INCREMENT PRIMARY KEY, user_id INT, department_view VARCHAR(1024), department_manage VARCHAR(1024));
CREATE TABLE IF NOT EXISTS smart_user (id INT AUTO_INCREMENT PRIMARY KEY, name VARCHAR(64), phone VARCHAR(32), type INT, department_id INT, class_id INT, student_ids VARCHAR(1024), photo LONGTEXT, status INT DEFAULT 0, deleted INT DEFAULT 0);
CREATE TABLE IF NOT EXISTS smart_class (id INT AUTO_INCREMENT PRIMARY KEY, name VARCHAR(64), department_id INT, bs_class_no VARCHAR(64));
CREATE TABLE IF NOT EXISTS smart_time_group (tg_no INT PRIMARY KEY, tg_name VARCHAR(64), tg_remark VARCHAR(255));
CREATE TABLE IF NOT EXISTS smart_car_access (id INT AUTO_INCREMENT PRIMARY KEY, index_id VARCHAR(64), type VARCHAR(8), car_no VARCHAR(32), enter_time VARCHAR(32), enter_gate_name VARCHAR(64));
CREATE TABLE IF NOT EXISTS smart_warning (id INT AUTO_INCREMENT PRIMARY KEY, content VARCHAR(255), warning_time DATETIME);
CREATE TABLE IF NOT EXISTS smart_energy (name VARCHAR(64), num FLOAT);
