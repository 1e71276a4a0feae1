#!/bin/sh
# Run by Maven (exec-maven-plugin, phase generate-sources) after maven-dependency-plugin
# has copied every AAR dependency (direct and transitive, all scopes) to target/aar/
# (target/ is the build directory, given as the first argument).
#  1. unzips each AAR; puts its classes.jar and libs/*.jar contents into target/classes
#     (so they are on both the compile and the test class path),
#  2. compiles src/main/res plus every AAR's res/ with Debian's aapt (v1) into
#     target/resources.ap_ and R.java files (app package + one per AAR package),
#  3. writes Robolectric's build-system config (com/android/tools/test_config.properties).
set -eu
cd "$(dirname "$0")"
B=$(pwd)
T=${1:-$B/target}
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
APP_PACKAGE=$(sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$B/src/main/AndroidManifest.xml" | head -n 1)
mkdir -p "$T/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools"

RES="-S $B/src/main/res"
if [ -d "$B/stubs/res" ]; then RES="$RES -S $B/stubs/res"; fi
PKGS=""
for aar in "$T"/aar/*.aar; do
  [ -f "$aar" ] || continue
  d=${aar%.aar}
  rm -rf "$d"
  mkdir -p "$d"
  (cd "$d" && unzip -q "$aar")
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    if [ -f "$j" ]; then (cd "$T/classes" && unzip -qo "$j"); fi
  done
  if [ -d "$d/res" ]; then
    # aapt v1 does not know aapt2's <id name="x"/> shorthand, nor a format given again
    # to a framework attribute
    find "$d/res" -path '*/values*' -name '*.xml' \
      -exec sed -i -e 's|<id name="\([^"]*\)"[[:space:]]*/>|<item type="id" name="\1"/>|g' \
        -e 's|<attr format="[^"]*" name="android:|<attr name="android:|g' {} +
    RES="$RES -S $d/res"
  fi
  # every AAR with resources (or an R.txt) gets an R class in its own package
  if [ -d "$d/res" ] || [ -s "$d/R.txt" ]; then
    pkg=$(sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
    case ":$APP_PACKAGE:$PKGS:" in *":$pkg:"*) ;; *) PKGS="$PKGS:$pkg" ;; esac
  fi
done
PKGS=${PKGS#:}

ASSETS=""
if [ -d "$B/src/main/assets" ]; then ASSETS="-A $B/src/main/assets"; fi

# shellcheck disable=SC2086
aapt package -f -m --auto-add-overlay \
  -M "$B/src/main/AndroidManifest.xml" $RES $ASSETS \
  -I "$FRAMEWORK" \
  -J "$T/generated-sources/r" ${PKGS:+--extra-packages "$PKGS"} \
  -F "$T/resources.ap_"

# Robolectric 4.18.1 reads exactly these three keys (DefaultManifestFactory)
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=$APP_PACKAGE
PROPS
