#!/usr/bin/env bash
# Builds the plug-ins and the launcher, then starts the Eclipse IDE workbench with them
# (workspace: launcher/target/workspace, holding the sample project on first start).
# Starts Xvfb on :99 when no DISPLAY is set. Arguments are passed to mvn (e.g. -o).
set -euo pipefail
cd "$(dirname "$0")"
root="$(pwd)"

mvn -B -q install -DskipTests "$@"

export NO_AT_BRIDGE=1
if [ -z "${DISPLAY:-}" ]; then
  Xvfb :99 -screen 0 1600x1000x24 -nolisten tcp >/dev/null 2>&1 &
  pids="$!"
  trap 'kill $pids 2>/dev/null || true' EXIT
  export DISPLAY=:99
  sleep 1
  if command -v openbox >/dev/null; then openbox >/dev/null 2>&1 & pids="$pids $!"; fi
fi

cp="$(ls launcher/target/launcher-*.jar | head -1):$(ls launcher/target/bundles/org.eclipse.osgi-*.jar | head -1)"
rc=23
while [ "$rc" = 23 ] || [ "$rc" = 24 ]; do   # 23, 24 = the workbench asked for a restart (File > Restart: 24)
  rc=0
  java -cp "$cp" fr.brarivan.launcher.WorkbenchLauncher "$root" || rc=$?
done
exit "$rc"
