#!/usr/bin/env bash
# Unpacks the AARs' classes, runs Debian's aapt over src/main/res and the AARs' res (R.java with final ids,
# target/resources.ap_) and writes the test_config.properties that Robolectric reads.
# Usage: android-prepare.sh BASEDIR TARGETDIR (run by Maven in generate-sources)
set -euo pipefail
base=$1; target=$2
fw=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f "$fw" ] || { echo "android-prepare.sh: run 'apt-get install -y aapt android-framework-res'" >&2; exit 1; }

stamp=$target/aars/.prepared
if [ -f "$stamp" ] && [ -z "$(find "$base/pom.xml" "$base/src/main/AndroidManifest.xml" "$base/src/main/res" "$base/src/build" -newer "$stamp" -print -quit)" ] \
   && [ -f "$target/test-classes/com/android/tools/test_config.properties" ]; then
  echo "android-prepare: up to date"; exit 0
fi

unpack() { # $1 = main|test, $2 = class output dir
  mkdir -p "$2"
  for aar in "$target/aar/$1"/*.aar; do
    [ -e "$aar" ] || continue
    d=$target/aars/$(basename "$aar" .aar)
    rm -rf "$d"; mkdir -p "$d"
    unzip -qo "$aar" 'classes.jar' 'libs/*.jar' 'res/*' 'R.txt' 'AndroidManifest.xml' -d "$d" 2>/dev/null || [ $? -eq 11 ]
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      if [ -e "$j" ]; then unzip -qo "$j" -d "$2"; fi   # keeps META-INF/*.kotlin_module (kotlinc needs them)
    done
  done
}
rm -rf "$target/aars"
unpack main "$target/classes"
unpack test "$target/test-classes"

res=(-S "$base/src/main/res")
pkgs=()
for d in "$target"/aars/*/; do
  [ -d "$d/res" ] && res+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
python3 "$base/src/build/fix-aar-res.py" "$fw" "$target"/aars/*/res
pkgs+=(com.fenvevo.base.common com.fenvevo.designlib.circuitui com.fenvevo.designlib.soloui com.fenvevo.txresult com.fenvevo.merchant.reader)  # R classes of the SDK libraries
gen=$target/generated-sources/r
rm -rf "$gen"; mkdir -p "$gen"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -I "$fw" "${res[@]}" \
  -J "$gen" --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F "$target/resources.ap_"

cfg=$target/test-classes/com/android/tools
mkdir -p "$cfg"
cat > "$cfg/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$base/src/main/AndroidManifest.xml" | head -1)
PROPS
touch "$stamp"
