#!/usr/bin/env bash
# Build step, run by maven-antrun-plugin with the path of every resolved AAR: unpacks each AAR's
# classes into target/classes, makes R (the app's and each AAR's) and target/resources.apk with
# Debian's aapt, and writes the test_config.properties by which Robolectric finds the app.
set -euo pipefail
cd "$(dirname "$0")"
mkdir -p target/aar target/classes target/test-classes/com/android/tools
res=(-S src/main/res) packages=()
for aar in "$@"; do
  dir=target/aar/$(basename "$aar" .aar)
  rm -rf "$dir" && unzip -q -o "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d target/classes -x 'META-INF/*'
  if [ -n "$(ls -A "$dir/res" 2>/dev/null)" ]; then
    res+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
rm -rf target/generated-sources/r && mkdir -p target/generated-sources/r
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
  ${extra:+--extra-packages "$extra"} -I /usr/share/android-framework-res/framework-res.apk \
  -J target/generated-sources/r -F target/resources.apk
javac -nowarn -d target/classes $(find target/generated-sources/r -name '*.java')
cat > target/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/target/resources.apk
android_custom_package=com.zenvetec.monnuwewwe
PROPS
