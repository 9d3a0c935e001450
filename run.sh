#!/usr/bin/env bash
# Starts the app as a phone would, under Robolectric: BatteryApplication, then the launcher activity,
# then taps each named view (an id name, or "back") in turn. Prints each screen's activity and texts
# and writes PNG screenshots to target/screens/.   Usage: [AD_CONFIG=run-ads.json] ./run.sh [VIEW_ID_NAME ...]
# AD_CONFIG names a file {"module_1": {...}, "module_2": {...}, "module_3": {...}}: the ad config that the
# app would have stored from its server (run-ads.json is an example).
# REMOTE_CONFIG names a file with the remote feature config (AppConfig.config) as the server's stored reply
# (run-config.json is an example).
set -euo pipefail
cd "$(dirname "$0")"
mkdir -p target
rm -rf target/screens
echo "$*" > target/run-taps.txt
rm -f target/run-ads.json
if [ -n "${AD_CONFIG:-}" ]; then cp "$AD_CONFIG" target/run-ads.json; fi
rm -f target/run-config.json
if [ -n "${REMOTE_CONFIG:-}" ]; then cp "$REMOTE_CONFIG" target/run-config.json; fi
mvn -B -q test -Dtest=AppRunner -Dsurefire.failIfNoSpecifiedTests=false -DtrimStackTrace=false \
  -Dsurefire.useFile=false 2>&1 | grep -vE '^\[(INFO|WARNING)\]' || true
ls target/screens 2>/dev/null | sed 's|^|target/screens/|'
