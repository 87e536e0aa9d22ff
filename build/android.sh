#!/usr/bin/env bash
# Android part of the build, called by pom.xml (antrun, generate-sources):
# explodes the AARs that Maven copied, puts their classes on the class path,
# runs Debian's aapt over the app's res and every AAR's res to make R for the
# app and each library, and the resource package Robolectric loads.
set -euo pipefail
app_package=$1
target=$2
base=$(cd "$(dirname "$0")/.." && pwd)
framework=/usr/share/android-framework-res/framework-res.apk
[ -f "$framework" ] || { echo "missing $framework: apt-get install -y aapt android-framework-res" >&2; exit 1; }

explode() { # $1 = folder of AARs, $2 = folder their classes go to
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    # a test AAR that the main code has too is on the class path already
    [ "$1" != "$target/aars" ] && [ -f "$target/aars/$name.aar" ] && continue
    out="$target/aar/$name"
    if [ ! -d "$out" ]; then
      mkdir -p "$out"
      unzip -q -o "$aar" -d "$out"
      # this aapt knows <id name=…/> only as <item type="id" name=…/>, and takes no format on android: attributes
      find "$out/res" -path '*/values*/*.xml' -exec sed -i -E -e 's#<id name=("[^"]*")\s*/>#<item type="id" name=\1/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' {} + 2>/dev/null || true
    fi
    for jar in "$out/classes.jar" "$out"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$2"; fi
    done
  done
}
mkdir -p "$target/classes" "$target/test-classes"
explode "$target/aars" "$target/classes"
explode "$target/test-aars" "$target/test-classes"

gen="$target/generated-sources/r"
mkdir -p "$gen" "$target/res-empty"
res_args=(-S "$base/src/main/res")
packages=()
for dir in "$target"/aar/*/; do
  name=$(basename "$dir")
  [ -f "$target/aars/$name.aar" ] || continue
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages+=("$pkg")
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -I "$framework" \
  $( [ -d "$base/src/main/assets" ] && echo -A "$base/src/main/assets" ) \
  -J "$gen" -F "$target/resources.ap_" --custom-package "$app_package" --extra-packages "$extra" \
  "${res_args[@]}"

# BuildConfig, as the Android build generates it, for the two packages the code imports it from
for pkg in "$app_package" eu.obvano.tv; do
  dir="$gen/${pkg//.//}"
  mkdir -p "$dir"
  cat > "$dir/BuildConfig.java" <<JAVA
package $pkg;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String FLAVOR = "umtelecomGooglePlayStore";
}
JAVA
done

mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_resources=$base/src/main/res
android_merged_assets=$base/src/main/assets
android_resource_apk=$target/resources.ap_
android_custom_package=$app_package
PROPS
