#!/usr/bin/env bash
# The start: builds if needed, starts the backend stand-in on a loopback port and runs the app under
# Robolectric (src/start/java/com/selrario/app/AppStart.java); screens are saved under target/screens.
set -euo pipefail
cd "$(dirname "$0")"
mvn -q -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false -DtrimStackTrace=false "$@"
