#!/usr/bin/env bash
# Starts the app's back ends on 127.0.0.1, each only when it does not answer yet, and waits until each answers:
#   PostgreSQL (the database of parse-server; role and database "fantasycricket" made if missing),
#   parse-server 9.10.0 on http://127.0.0.1:1337/parse/ (stubs/parse-server/config.json),
#   the API stand-in on http://127.0.0.1:8089/fcmobile1/ (stubs/api/ApiServer.java).
# Needs, installed beforehand: Debian packages postgresql curl; Node 20 with npm; Java 17.
# Installs nothing itself but stubs/parse-server/node_modules (npm ci) when missing. Run as root.
# Logs: ${SERVERS_LOG_DIR:-/tmp/fantasycricket-servers}
set -euo pipefail
cd "$(dirname "$0")/.."
LOG=${SERVERS_LOG_DIR:-/tmp/fantasycricket-servers}
mkdir -p "$LOG"

wait_for() {
	for _ in $(seq 1 120); do
		if curl -s -o /dev/null "$2"; then echo "$1 answers at $2"; return 0; fi
		sleep 1
	done
	echo "$1 did not answer at $2 (log: $LOG)" >&2
	exit 1
}

# PostgreSQL: the cluster Debian's package made (one is made if there is none)
if [ -z "$(pg_lsclusters -h)" ]; then
	pg_createcluster "$(ls /usr/lib/postgresql | sort -V | tail -1)" main
fi
read -r PG_VERSION PG_CLUSTER _ < <(pg_lsclusters -h | head -1)
if ! pg_isready -q -h 127.0.0.1; then
	pg_ctlcluster "$PG_VERSION" "$PG_CLUSTER" start
fi
for _ in $(seq 1 60); do pg_isready -q -h 127.0.0.1 && break; sleep 1; done
psql_postgres() { runuser -u postgres -- psql -v ON_ERROR_STOP=1 -tAc "$1"; }
if [ "$(psql_postgres "SELECT 1 FROM pg_roles WHERE rolname = 'fantasycricket'")" != 1 ]; then
	psql_postgres "CREATE ROLE fantasycricket LOGIN PASSWORD 'fantasycricket'"
fi
if [ "$(psql_postgres "SELECT 1 FROM pg_database WHERE datname = 'fantasycricket'")" != 1 ]; then
	psql_postgres "CREATE DATABASE fantasycricket OWNER fantasycricket"
fi
echo "PostgreSQL $PG_VERSION/$PG_CLUSTER ready"

# parse-server
if ! curl -s -o /dev/null http://127.0.0.1:1337/parse/health; then
	if [ ! -d stubs/parse-server/node_modules ]; then
		(cd stubs/parse-server && npm ci --no-audit --no-fund)
	fi
	(cd stubs/parse-server && PARSE_SERVER_LOGS_FOLDER="$LOG/parse-server-logs" setsid nohup node_modules/.bin/parse-server config.json >"$LOG/parse-server.log" 2>&1 < /dev/null &)
fi
wait_for parse-server http://127.0.0.1:1337/parse/health

# the API stand-in
if ! curl -s -o /dev/null http://127.0.0.1:8089/fcmobile1/; then
	setsid nohup java stubs/api/ApiServer.java 8089 stubs/api >"$LOG/api.log" 2>&1 < /dev/null &
fi
wait_for "API stand-in" http://127.0.0.1:8089/fcmobile1/
