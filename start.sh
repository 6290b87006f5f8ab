#!/usr/bin/env bash
# The start: runs the app under Robolectric on the user steps of a plain-text file, printing what
# each step shows (start/java/com/tellalin/yarn/start/Start.java has the step syntax).
#   ./start.sh steps.txt [screenshot-dir]      START_NO_BUILD=1 skips the Maven build
set -euo pipefail
if [ $# -lt 1 ]; then
    echo "usage: ./start.sh steps.txt [screenshot-dir]" >&2
    exit 2
fi
args=()
for a in "$@"; do args+=("$(realpath -m -- "$a")"); done
cd "$(dirname "$0")"
[ "${START_NO_BUILD:-}" = 1 ] || mvn -q -B test-compile
exec java -Drobolectric.usePreinstrumentedJars=false -Dmaven.repo.local="$HOME/.m2/repository" \
    -cp "target/test-classes:$(cat target/cp.txt)" com.tellalin.yarn.start.Start "${args[@]}"
