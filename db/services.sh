#!/bin/bash
# Installs (when absent) and starts MariaDB and Redis, creates the database `store` and its user,
# and loads db/schema.sql and db/seed.sql. Running it again does no harm.
set -e
DIR="$(cd "$(dirname "$0")" && pwd)"
SUDO=""; [ "$(id -u)" = 0 ] || SUDO="sudo"
if ! command -v mariadbd >/dev/null || ! command -v redis-server >/dev/null; then
	$SUDO apt-get update -q
	DEBIAN_FRONTEND=noninteractive $SUDO apt-get install -y -q mariadb-server redis-server
fi
if ! mariadb-admin ping >/dev/null 2>&1 && ! $SUDO mariadb-admin ping >/dev/null 2>&1; then
	$SUDO mkdir -p /run/mysqld && $SUDO chown mysql:mysql /run/mysqld
	$SUDO bash -c 'nohup mariadbd-safe >/dev/null 2>&1 &'
	for i in $(seq 60); do $SUDO mariadb-admin ping >/dev/null 2>&1 && break; sleep 1; done
fi
if ! redis-cli ping >/dev/null 2>&1; then
	$SUDO redis-server --daemonize yes --port 6379 --dir /tmp
	for i in $(seq 30); do redis-cli ping >/dev/null 2>&1 && break; sleep 1; done
fi
$SUDO mariadb -e "CREATE DATABASE IF NOT EXISTS store DEFAULT CHARACTER SET utf8mb4;
CREATE USER IF NOT EXISTS 'store'@'localhost' IDENTIFIED BY 'store';
CREATE USER IF NOT EXISTS 'store'@'127.0.0.1' IDENTIFIED BY 'store';
GRANT ALL ON store.* TO 'store'@'localhost';
GRANT ALL ON store.* TO 'store'@'127.0.0.1';"
for f in schema.sql seed.sql; do
	[ -f "$DIR/$f" ] && $SUDO mariadb store < "$DIR/$f"
done
echo "MariaDB and Redis are up; database store loaded."
