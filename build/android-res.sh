#!/usr/bin/env bash
# Android resource step for a plain Maven build (no Gradle, no AGP).
#   android-res.sh main BASEDIR BUILDDIR   (phase generate-sources)
#     - unpacks every AAR that maven-dependency-plugin copied to BUILDDIR/aar/main/*.aar
#     - puts the classes of their classes.jar and libs/*.jar into BUILDDIR/classes, so that
#       kotlinc, javac and surefire all see them (target/classes is on every class path)
#     - runs Debian's aapt over src/main/res + every AAR's res/ and writes
#         BUILDDIR/generated-sources/r/**/R.java   (app package + one R per AAR package)
#         BUILDDIR/app.ap_                          (binary resources + manifest + assets)
#         BUILDDIR/R.txt                            (symbol table, for information)
#     - writes BUILDDIR/test-classes/com/android/tools/test_config.properties for Robolectric
#   android-res.sh test BASEDIR BUILDDIR   (phase generate-test-sources)
#     - same class extraction for test-only AARs (androidx.test:monitor, ...) into BUILDDIR/test-classes
set -euo pipefail
MODE=$1; BASE=$(cd "$2" && pwd); OUT=$3
FRAMEWORK_RES=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}
FRAMEWORK_API=${FRAMEWORK_API:-29}   # Debian's android-framework-res 10.0.0 = API 29

fix_values() {  # rewrite AAPT2-only value syntax of AAR res into what aapt 1 accepts
  [ -d "$1" ] || return 0
  # drop qualifier dirs for API levels above the framework-res we link against (e.g. material's
  # values-v31/color-v31 refer to @android:color/system_neutral1_* that API 29 lacks)
  local q v
  for q in "$1"/*-v[0-9]*; do
    v=$(basename "$q" | sed -E 's/.*-v([0-9]+)$/\1/')
    [[ "$v" =~ ^[0-9]+$ ]] && [ "$v" -gt "$FRAMEWORK_API" ] && rm -rf "$q"
  done
  find "$1" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
    -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' \
    -e 's#<dimen name="([^"]+)">([^<]*%)</dimen>#<item name="\1" type="dimen">\2</item>#g'
  # aapt 1 rejects a forward reference @id/x to an id that an @+id/x declares later: declare it at each use
  find "$1" -name '*.xml' ! -path '*/values*' -print0 | xargs -0 -r sed -i -e 's#"@id/#"@+id/#g'
}

explode() {  # explode AAR_DIR CLASSES_DIR : unzip each *.aar to AAR_DIR/<name>/ and its jars into CLASSES_DIR
  local aars=$1 classes=$2 a d j
  mkdir -p "$classes"
  shopt -s nullglob
  for a in "$aars"/*.aar; do
    d=${a%.aar}
    rm -rf "$d"; mkdir -p "$d"
    unzip -qo "$a" -d "$d"
    fix_values "$d/res"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -qo "$j" -d "$classes"
    done
  done
  rm -f "$classes"/module-info.class "$classes"/META-INF/*.SF "$classes"/META-INF/*.RSA "$classes"/META-INF/*.DSA
  shopt -u nullglob
}

if [ "$MODE" = test ]; then
  explode "$OUT/aar/test" "$OUT/test-classes"
  exit 0
fi

explode "$OUT/aar/main" "$OUT/classes"

command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES missing: apt-get install android-framework-res" >&2; exit 1; }

GEN=$OUT/generated-sources/r
rm -rf "$GEN"; mkdir -p "$GEN"
args=(package -f -m --auto-add-overlay --no-version-vectors
      -M "$BASE/src/main/AndroidManifest.xml" -I "$FRAMEWORK_RES"
      -J "$GEN" -F "$OUT/app.ap_" --output-text-symbols "$OUT")
# resource dirs: the app's first, then the AARs'
[ -d "$BASE/src/main/res" ] && args+=(-S "$BASE/src/main/res")
pkgs=()
shopt -s nullglob
for m in "$OUT"/aar/main/*/AndroidManifest.xml; do
  d=$(dirname "$m")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$m" | head -1)
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    args+=(-S "$d/res")
  fi
  # a library needs its own R class when it has resources (R.txt not empty)
  if [ -n "$p" ] && [ -s "$d/R.txt" ]; then pkgs+=("$p"); fi
done
shopt -u nullglob
if [ ${#pkgs[@]} -gt 0 ]; then
  args+=(--extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)")
fi
# assets: src/main/assets plus the databases generated from text sources (isotop.db from assets-src/isotopes.tsv)
rm -rf "$OUT/assets"; mkdir -p "$OUT/assets"
[ -d "$BASE/src/main/assets" ] && cp -r "$BASE/src/main/assets/." "$OUT/assets/"
python3 "$BASE/build/isotopes.py" "$BASE" "$OUT/assets/databases/isotop.db"
args+=(-A "$OUT/assets")

"$AAPT" "${args[@]}"
# aapt writes one full R.java per package (33 here, 2.3 MB each mostly javadoc): drop the comments, 75 MB -> 15 MB
find "$GEN" -name R.java -exec perl -0pi -e 's#/\*.*?\*/##gs; s#\n\s*\n#\n#g' {} +

# Robolectric "build system API" config (binary resources mode)
CFG=$OUT/test-classes/com/android/tools
mkdir -p "$CFG"
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$BASE/src/main/AndroidManifest.xml" | head -1)
{
  echo "android_merged_manifest=$BASE/src/main/AndroidManifest.xml"
  echo "android_resource_apk=$OUT/app.ap_"
  echo "android_merged_assets=$OUT/assets"
  echo "android_custom_package=$APP_PKG"
} > "$CFG/test_config.properties"
