#!/usr/bin/env bash
# System packages the Maven build needs (Debian bookworm, amd64 or arm64).  Idempotent.
#   aapt                  - Android Asset Packaging Tool v1 (Debian 1:10.0.0+r36), arch-specific binary
#   android-framework-res - /usr/share/android-framework-res/framework-res.apk (API 29), arch: all
#   unzip                 - explode AARs / classes.jar
set -euo pipefail
pkgs="aapt android-framework-res unzip"
missing=""
for p in $pkgs; do
  dpkg-query -W -f='${Status}' "$p" 2>/dev/null | grep "install ok installed" >/dev/null || missing="$missing $p"
done
if [ -n "$missing" ]; then
  export DEBIAN_FRONTEND=noninteractive
  apt-get update -q
  apt-get install -y -q --no-install-recommends $missing
fi
aapt version
test -f /usr/share/android-framework-res/framework-res.apk
