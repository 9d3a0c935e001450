#!/usr/bin/env bash
# Starts the app as a phone would, under Robolectric: BatteryApplication, then the launcher activity,
# then taps each named view (an id name, or "back") in turn. Prints each screen's activity and texts
# and writes PNG screenshots to target/screens/.   Usage: ./run.sh [VIEW_ID_NAME ...]
set -euo pipefail
cd "$(dirname "$0")"
mkdir -p target
rm -rf target/screens
echo "$*" > target/run-taps.txt
mvn -B -q test -Dtest=AppRunner -Dsurefire.failIfNoSpecifiedTests=false -DtrimStackTrace=false \
  -Dsurefire.useFile=false 2>&1 | grep -vE '^\[(INFO|WARNING)\]' || true
ls target/screens 2>/dev/null | sed 's|^|target/screens/|'
