#!/bin/sh
# One command: install Debian's aapt + API 29 framework-res if missing, then build and run the
# Robolectric tests. Extra arguments go to Maven (e.g. -Dtest=LaunchTest).
set -eu
cd "$(dirname "$0")"
need=""
command -v aapt >/dev/null 2>&1 || need="$need aapt"
[ -f /usr/share/android-framework-res/framework-res.apk ] || need="$need android-framework-res"
if [ -n "$need" ]; then
  SUDO=""
  [ "$(id -u)" -eq 0 ] || SUDO="sudo"
  $SUDO apt-get update -qq
  DEBIAN_FRONTEND=noninteractive $SUDO apt-get install -y -qq --no-install-recommends $need
fi
exec mvn -B -ntp test "$@"   # not -q: keep the Surefire "Tests run:" summary for CI
