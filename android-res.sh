#!/bin/sh
# Android build step for Maven (no Android SDK, no Gradle). Run by the pom in generate-sources:
#   sh android-res.sh <basedir> <build dir> <AAR files, ':'-separated>
# 1. unpacks each AAR to <build>/aars/N-name/ and its classes.jar (+ libs/*.jar) into <build>/classes,
#    which puts them on the compile and test class paths;
# 2. runs aapt1 over the app's res + every AAR's res: <build>/resources.apk and R.java for the app
#    package and for each AAR package that has resources (from the AAR's AndroidManifest.xml);
# 3. writes com/android/tools/test_config.properties, which tells Robolectric where the resources are.
set -eu
BASE=$1 OUT=$2 AARS=$3
AAPT=${AAPT:-aapt}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST=$BASE/src/main/AndroidManifest.xml
ASSETS=$BASE/src/main/assets

pkg_of() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -n 1; }
unpack() {  # unpack zip $1 into dir $2 (unzip if present: much faster than a JVM per archive)
  if command -v unzip >/dev/null 2>&1; then unzip -qo "$1" -d "$2"; else (cd "$2" && jar xf "$1"); fi
}

rm -rf "$OUT/aars" "$OUT/generated-sources/r"
mkdir -p "$OUT/aars" "$OUT/generated-sources/r" "$OUT/classes" "$OUT/test-classes/com/android/tools"

set --            # "$@" collects the -S arguments of the AARs
PKGS=
i=0
IFS=:
for aar in $AARS; do
  i=$((i + 1))
  d=$OUT/aars/$i-$(basename "$aar" .aar)
  mkdir -p "$d"
  unpack "$aar" "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unpack "$j" "$OUT/classes"; fi
  done
  if [ -d "$d/res" ]; then set -- "$@" -S "$d/res"; fi
  # R class for the AAR's package, unless its R.txt says it has no resources at all
  if [ ! -e "$d/R.txt" ] || [ -s "$d/R.txt" ]; then PKGS="$PKGS $(pkg_of "$d/AndroidManifest.xml")"; fi
done
unset IFS
rm -f "$OUT/classes/META-INF/MANIFEST.MF"
EXTRA=$(printf '%s\n' $PKGS | sort -u | paste -sd: -)

if [ -d "$ASSETS" ]; then set -- "$@" -A "$ASSETS"; fi
# the app's res/ comes first: with several -S, the first match wins
"$AAPT" package -f -m --auto-add-overlay \
  -M "$MANIFEST" -I "$FRAMEWORK_RES" \
  -S "$BASE/src/main/res" "$@" \
  --extra-packages "$EXTRA" \
  -J "$OUT/generated-sources/r" -F "$OUT/resources.apk"
# the first commit keeps its own Manifest.java: drop the copy aapt writes for <permission>
rm -f "$OUT/generated-sources/r/pellevik/svnt/com/agents/Manifest.java"

cat > "$OUT/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$MANIFEST
android_merged_assets=$ASSETS
android_resource_apk=$OUT/resources.apk
android_custom_package=$(pkg_of "$MANIFEST")
EOF
