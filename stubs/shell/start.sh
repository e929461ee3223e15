#!/usr/bin/env bash
# Stand-in for the phone's screen and touch under Robolectric: builds the app and its shell, starts the stand-in
# server (stubs/server/StandInServer.java, when there is one) and runs the app with the terminal as screen and touch.
#   stubs/shell/start.sh                  type commands (help lists them)
#   stubs/shell/start.sh < commands.txt   the same, read from a file
#   stubs/shell/start.sh -Dkey=value ...  settings for the app's JVM (e.g. -Dscanner.ar.support=arcore)
# Settings (environment): SCANNER_PICTURES  folder of pictures for the stand-in camera and album
#                                           (passed to the app as -Dscanner.camera.dir=<absolute path>)
#                         SCANNER_FILES     folder of the user's own files (e.g. PDFs), put on the phone's shared storage
#                                           (passed as -Dscanner.files.dir=<absolute path>)
#                         SCANNER_PHONE     folder that keeps the phone's storage (app data and files, external storage)
#                                           from one run to the next (passed as -Dscanner.phone.dir=<absolute path>)
#                         STANDIN_PORT      the stand-in server's port (8089); a server already answering there is used
#                                           as it is (its accounts and orders stay), else one is started for this run
#                         MVN_FLAGS         extra flags for mvn (e.g. -o)
set -euo pipefail
cd "$(dirname "$0")/../.."

mvn() { command mvn -B -q ${MVN_FLAGS:-} "$@" 2>&1 | sed -u 's/\x1b\[[0-9;]*m//g'; }
stamp=target/shell.built
if [ ! -f "$stamp" ] || [ -n "$(find pom.xml src stubs -newer "$stamp" -print -quit)" ]; then
  mvn test-compile
  touch "$stamp"
fi
cp_file=target/shell.classpath
if [ ! -s "$cp_file" ] || [ pom.xml -nt "$cp_file" ]; then
  mvn dependency:build-classpath -Dmdep.outputFile="$cp_file" -Dmdep.includeScope=test
fi

port=${STANDIN_PORT:-8089}
if (exec 3<>"/dev/tcp/127.0.0.1/$port") 2>/dev/null; then
  server=kept
  echo "stand-in server: the one already answering on port $port"
elif [ -f stubs/server/StandInServer.java ]; then
  java stubs/server/StandInServer.java "$port" > target/standin-server.log 2>&1 &
  server=$!
  trap 'kill "$server" 2>/dev/null || true' EXIT
  for _ in $(seq 50); do (exec 3<>"/dev/tcp/127.0.0.1/$port") 2>/dev/null && break; sleep 0.2; done
  echo "stand-in server on port $port (pid $server, log target/standin-server.log)"
fi

props=(-Drobolectric.usePreinstrumentedJars=false)
for a in "$@"; do case "$a" in -D*) props+=("$a") ;; *) echo "not a setting: $a (give -Dkey=value)"; exit 2 ;; esac; done
[ -n "${server:-}" ] && props+=("-Dscanner.server=http://127.0.0.1:$port")
if [ -n "${SCANNER_PICTURES:-}" ]; then
  props+=("-Dscanner.camera.dir=$(cd "$SCANNER_PICTURES" && pwd)")
fi
[ -n "${SCANNER_FILES:-}" ] && props+=("-Dscanner.files.dir=$(cd "$SCANNER_FILES" && pwd)")
[ -n "${SCANNER_PHONE:-}" ] && props+=("-Dscanner.phone.dir=$(mkdir -p "$SCANNER_PHONE" && cd "$SCANNER_PHONE" && pwd)")
echo "(Robolectric's own messages: target/shell-stderr.log)"
java -Xmx3g --add-opens java.base/java.util=ALL-UNNAMED --add-opens java.base/java.lang=ALL-UNNAMED --add-opens java.base/java.io=ALL-UNNAMED "${props[@]}" -cp "target/test-classes:target/classes:$(cat "$cp_file")" stubs.shell.AppShell \
  2> target/shell-stderr.log || { tail -20 target/shell-stderr.log; exit 1; }
