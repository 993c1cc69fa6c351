#!/usr/bin/env bash
# Starts the applet in its host: serves target/ (Rozpad.jar, Rozpad.jnlp and the two images) on
# 127.0.0.1:8765, the code base that Rozpad.jnlp names, and opens the JNLP in IcedTea-Web's javaws.
set -e
cd "$(dirname "$0")/target"
python3 -m http.server 8765 --bind 127.0.0.1 >/dev/null 2>&1 &
trap 'kill $!' EXIT
sleep 1
javaws -Xnofork http://127.0.0.1:8765/Rozpad.jnlp
