#!/usr/bin/env bash
# Starts the program: `bash build/run.sh` runs the phone stand-in (stubs/host, reading commands on
# standard input) with the backend stand-in; `bash build/run.sh server` runs the backend stand-in alone.
set -euo pipefail
cd "$(dirname "$0")/.."
T=${BUILD_DIR:-$PWD/target}
PORT=${PORT:-8089}
mvn -B -q -Dbuild.dir="$T" process-test-classes dependency:build-classpath -DexcludeArtifactIds=android-all \
  -DincludeTypes=jar -Dmdep.outputFile="$T/run.classpath" < /dev/null >&2
MAIN=com.bratetec.host.Phone
[ "${1:-}" = server ] && MAIN=com.bratetec.server.BackendServer
# the phone's network is this machine: requests to other hosts go to a closed local port (see pom.xml)
NET="-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=9 -Dhttps.proxyHost=127.0.0.1 -Dhttps.proxyPort=9"
exec java -Drobolectric.usePreinstrumentedJars=false --add-opens=java.base/java.io=ALL-UNNAMED \
  -javaagent:"$T/phone-clock.jar" -Dbratetec.server.port="$PORT" $NET ${JAVA_OPTS:-} \
  -cp "$T/test-classes:$T/classes:$(cat "$T/run.classpath")" "$MAIN"
