#!/usr/bin/env bash
# Called by exec-maven-plugin in generate-sources:  bash build/android-res.sh <basedir> <target>
# 1. unzips every AAR that maven-dependency-plugin copied to target/aars (main) and target/aars-test (test)
# 2. unzips each AAR's classes.jar + libs/*.jar into target/classes (or target/test-classes)
# 3. runs Debian's aapt over src/main/res + every AAR's res/ -> R.java (app + library packages)
#    in target/generated-sources/aapt and the resource apk target/app.ap_
set -euo pipefail
B=$1; T=$2
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FW" ] || { echo "$FW missing: apt-get install android-framework-res" >&2; exit 1; }

X=$T/aar; GEN=$T/generated-sources/aapt
# copy-dependencies never deletes AARs that left the dependency list: drop its copies after use
trap 'rm -rf "$T/aars" "$T/aars-test"' EXIT
rm -rf "$X" "$GEN"; mkdir -p "$X" "$GEN" "$T/classes" "$T/test-classes"

unpack() {  # $1 = folder of *.aar, $2 = class output folder
  for a in "$1"/*.aar; do
    [ -e "$a" ] || continue
    n=$(basename "$a" .aar); mkdir -p "$X/$n"
    unzip -qq -o "$a" -d "$X/$n"
    for j in "$X/$n"/classes.jar "$X/$n"/libs/*.jar; do
      [ -f "$j" ] && unzip -qq -o "$j" -d "$2"
    done
  done
  rm -f "$2/META-INF/MANIFEST.MF"
}
unpack "$T/aars" "$T/classes"
unpack "$T/aars-test" "$T/test-classes"

RES=(-S "$B/src/main/res"); PKGS=()
for d in "$X"/*/; do
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then RES+=(-S "$d/res"); fi
  # an R class is generated for each library package that the library's own classes refer to
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -f "$d/classes.jar" ] && { unzip -p "$d/classes.jar" 2>/dev/null || true; } | grep -aqF "${p//.//}/R\$"; then
    PKGS+=("$p")
  fi
done
ASSETS=(); if [ -d "$B/src/main/assets" ]; then ASSETS=(-A "$B/src/main/assets"); fi
EXTRA=$(IFS=:; echo "${PKGS[*]}")

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$B/src/main/AndroidManifest.xml" "${RES[@]}" "${ASSETS[@]}" \
  -I "$FW" --extra-packages "$EXTRA" \
  -J "$GEN" -F "$T/app.ap_"
# Manifest.java: the first commit's copy is the one built
rm -f "$GEN/com/bratetec/Manifest.java"
echo "aapt: $((${#RES[@]}/2)) res folders, R.java for app + ${#PKGS[@]} library packages: $EXTRA"
