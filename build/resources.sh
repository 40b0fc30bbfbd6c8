#!/usr/bin/env bash
# Unpacks the AAR libraries that Maven copied to target/aar (their classes go to target/classes), then
# compiles src/main/res with their resources (aapt) into target/resources.ap_ and the R classes.
set -e
cd "$(dirname "$0")/.."
AAR=target/aar
mkdir -p target/classes target/generated-sources/r target/test-classes/com/android/tools
S=""; P=""
for f in $AAR/*.aar; do
  d=${f%.aar}
  if [ ! -d "$d" ]; then
    mkdir -p "$d" && unzip -q -o "$f" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -x 'META-INF/*' -d target/classes
    # Kotlin finds a library's top-level functions through its META-INF/*.kotlin_module
    [ -f "$d/classes.jar" ] && { unzip -q -o "$d/classes.jar" 'META-INF/*.kotlin_module' -d target/classes 2>/dev/null || true; }
    [ -d "$d/res" ] && python3 build/fixres.py "$d/res"
  fi
  [ -d "$d/res" ] || continue
  S="$S -S $d/res"
  P="$P:$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2)"
done
for f in target/test-aar/*.aar; do unzip -q -o -p "$f" classes.jar > "${f%.aar}.jar" && unzip -q -o "${f%.aar}.jar" -x 'META-INF/*' -d target/test-classes; done
aapt package -f -A src/main/assets -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res $S \
  -I /usr/share/android-framework-res/framework-res.apk -J target/generated-sources/r -F target/resources.ap_ --extra-packages "${P#:}"
cat > target/test-classes/com/android/tools/test_config.properties <<EOP
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$PWD/target/resources.ap_
android_custom_package=com.syneno.layout.collagemaker.photocollage.photogrid.piccollage
EOP
