#!/usr/bin/env bash
# Android resource step for the plain-Maven build (run by exec-maven-plugin in generate-sources).
#
#  1. explodes every AAR in --aar-dir (copied there by maven-dependency-plugin:copy):
#       classes.jar (+ libs/*.jar)  -> --classes-dir (target/classes, so javac and surefire see them)
#       res/                        -> normalised copy for aapt v1 (see normalise_res)
#     test-only AARs in --test-aar-dir: classes.jar -> --test-classes-dir (no resources)
#  2. runs Debian's aapt (v1) once over app res + all library res (app first = highest priority):
#       R.java for the app package and for every library package that has an R.txt (--extra-packages),
#       and the binary resource APK (resources.ap_) that Robolectric loads in BINARY resources mode.
#
# Needs: aapt, android-framework-res (framework-res.apk, API 29), unzip.  No Android SDK.
set -euo pipefail

usage() { echo "usage: $0 --manifest F --res DIR --aar-dir DIR --work-dir DIR --classes-dir DIR --gen-dir DIR --apk F [--test-aar-dir DIR --test-classes-dir DIR] [--framework-res F]" >&2; exit 2; }

MANIFEST= APP_RES= AAR_DIR= WORK= CLASSES= GEN= APK= TEST_AAR_DIR= TEST_CLASSES=
FRAMEWORK_RES=/usr/share/android-framework-res/framework-res.apk
AAPT=${AAPT:-aapt}
while [ $# -gt 0 ]; do
  case "$1" in
    --manifest) MANIFEST=$2; shift 2;;
    --res) APP_RES=$2; shift 2;;
    --aar-dir) AAR_DIR=$2; shift 2;;
    --work-dir) WORK=$2; shift 2;;
    --classes-dir) CLASSES=$2; shift 2;;
    --test-aar-dir) TEST_AAR_DIR=$2; shift 2;;
    --test-classes-dir) TEST_CLASSES=$2; shift 2;;
    --gen-dir) GEN=$2; shift 2;;
    --apk) APK=$2; shift 2;;
    --framework-res) FRAMEWORK_RES=$2; shift 2;;
    *) usage;;
  esac
done
[ -n "$MANIFEST" ] && [ -n "$APP_RES" ] && [ -n "$AAR_DIR" ] && [ -n "$WORK" ] && [ -n "$CLASSES" ] && [ -n "$GEN" ] && [ -n "$APK" ] || usage

die() { echo "android-res: ERROR: $*" >&2; exit 1; }

# unzip a jar's classes into a directory, skipping META-INF (versions files, kotlin_module, ...)
explode_jar() {
  local jar=$1 dest=$2
  if unzip -Z1 "$jar" | grep '^META-INF/' >/dev/null; then  # no -q: avoid SIGPIPE under pipefail
    # exit code 11 = nothing left to extract (a jar that only has META-INF)
    unzip -qq -o "$jar" -x 'META-INF/*' -d "$dest" || [ $? -eq 11 ]
  else
    unzip -qq -o "$jar" -d "$dest"
  fi
}
command -v "$AAPT" >/dev/null || die "'$AAPT' not found - install it: apt-get install -y aapt android-framework-res unzip"
command -v unzip >/dev/null   || die "'unzip' not found - install it: apt-get install -y unzip"
[ -f "$FRAMEWORK_RES" ]       || die "$FRAMEWORK_RES missing - install it: apt-get install -y android-framework-res"
[ -f "$MANIFEST" ]            || die "manifest $MANIFEST missing"

manifest_package() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -n 1; }
APP_PACKAGE=$(manifest_package "$MANIFEST")
[ -n "$APP_PACKAGE" ] || die "no package= in $MANIFEST"

# aapt v1 rejects some aapt2-era syntax that AARs contain; rewrite the (copied) library res:
#   <id name="x"/>                        -> <item type="id" name="x"/>     (lifecycle/savedstate 2.3+)
#   <attr format="..." name="android:x"/> -> <attr name="android:x"/>       (constraintlayout 2.x styleables)
#   "@id/x" forward refs in layouts etc.  -> "@+id/x"                       (material 1.4 time picker layouts)
# android:lStar is an API 31 framework attr, unknown to the API 29 framework-res.apk (core 1.7.0+):
#   <attr name="android:lStar"/> in a <declare-styleable>
#                                         -> <attr name="android_lStar" format="float"/>
#       a library-local attr: aapt still emits the styleable field the library bytecode reads
#       (core's ColorStateListInflaterCompat: R.styleable.ColorStateListItem_android_lStar, only
#       tested with hasValue(), so it is simply never set; core's own app:lStar keeps working).
#   android:lStar="x" on an element (color state lists; none in this closure) -> app:lStar="x"
#       core's attr, which ColorStateListInflaterCompat reads as fallback and, unlike android_lStar,
#       does not mistake for a state; xmlns:app is declared if missing. The framework's own
#       inflater (Context.getColorStateList, AppCompatResources on API 23+) ignores app:lStar.
normalise_res() {
  local dir=$1
  find "$dir" -path '*/values*' -name '*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' \
    -e 's#<attr name="android:lStar"[[:space:]]*/>#<attr name="android_lStar" format="float"/>#g' {} +
  find "$dir" -name '*.xml' -not -path '*/values*' -exec sed -i -E 's#"@id/#"@+id/#g' {} +
  local f
  while IFS= read -r f; do
    grep -q 'xmlns:app=' "$f" ||
      sed -i -E '0,/xmlns:android="[^"]*"/s##& xmlns:app="http://schemas.android.com/apk/res-auto"#' "$f"
    sed -i -E 's#android:lStar=#app:lStar=#g' "$f"
  done < <(grep -rl --include='*.xml' 'android:lStar=' "$dir" || true)
  local left
  left=$(grep -rlE 'name="android:lStar"|android:lStar=' "$dir" | head -n 3 | tr '\n' ' ' || true)
  [ -z "$left" ] || die "android:lStar (API 31) left after normalisation in: $left"
}

rm -rf "$WORK/exploded" "$WORK/res" "$GEN"
mkdir -p "$WORK/exploded" "$WORK/res" "$GEN" "$CLASSES" "$(dirname "$APK")"

shopt -s nullglob
aars=("$AAR_DIR"/*.aar)
[ ${#aars[@]} -gt 0 ] || die "no .aar files in $AAR_DIR (maven-dependency-plugin:copy must run first)"

declare -a lib_order=()      # "<R.txt line count> <name>"
declare -A extra_pkgs=()
for aar in "${aars[@]}"; do
  name=$(basename "$aar" .aar)
  x="$WORK/exploded/$name"
  mkdir -p "$x"
  unzip -qq -o "$aar" -d "$x"
  for jar in "$x/classes.jar" "$x"/libs/*.jar; do
    if [ -f "$jar" ]; then explode_jar "$jar" "$CLASSES"; fi
  done
  pkg=$(manifest_package "$x/AndroidManifest.xml")
  # a library whose R.txt is non-empty reads <pkg>.R at run time -> needs a generated R class
  if [ -s "$x/R.txt" ] && [ -n "$pkg" ] && [ "$pkg" != "$APP_PACKAGE" ]; then extra_pkgs[$pkg]=1; fi
  if [ -d "$x/res" ] && [ -n "$(find "$x/res" -type f -print -quit)" ]; then
    cp -r "$x/res" "$WORK/res/$name"
    normalise_res "$WORK/res/$name"
    # A library's R.txt also lists all symbols of its dependencies, so a bigger R.txt means
    # "further up the dependency graph": sorting by it descending puts dependents before their
    # dependencies, which is the overlay priority AGP uses (first -S wins).
    n=0; if [ -f "$x/R.txt" ]; then n=$(wc -l < "$x/R.txt"); fi
    lib_order+=("$n $name")
  fi
done

# test-only AARs (androidx.test:monitor etc. that Robolectric needs): classes only
if [ -n "$TEST_AAR_DIR" ] && [ -n "$TEST_CLASSES" ]; then
  mkdir -p "$TEST_CLASSES"
  for aar in "$TEST_AAR_DIR"/*.aar; do
    x="$WORK/exploded-test/$(basename "$aar" .aar)"
    rm -rf "$x"; mkdir -p "$x"
    unzip -qq -o "$aar" -d "$x"
    for jar in "$x/classes.jar" "$x"/libs/*.jar; do
      if [ -f "$jar" ]; then explode_jar "$jar" "$TEST_CLASSES"; fi
    done
  done
fi

res_args=(-S "$APP_RES")
while read -r _ name; do
  if [ -n "$name" ]; then res_args+=(-S "$WORK/res/$name"); fi
done < <(printf '%s\n' "${lib_order[@]}" | sort -k1,1nr -k2,2)

extra=$(printf '%s\n' "${!extra_pkgs[@]}" | sort | paste -sd: -)
extra_args=()
if [ -n "$extra" ]; then extra_args=(--extra-packages "$extra"); fi

echo "android-res: app package $APP_PACKAGE, ${#aars[@]} AARs, $(( ${#res_args[@]} / 2 )) res dirs"
echo "android-res: res priority: app $(printf '%s\n' "${lib_order[@]}" | sort -k1,1nr -k2,2 | cut -d' ' -f2 | tr '\n' ' ')"
echo "android-res: R classes also for: ${extra//:/ }"
"$AAPT" package -f -m --auto-add-overlay \
  -M "$MANIFEST" \
  "${res_args[@]}" \
  -I "$FRAMEWORK_RES" \
  -J "$GEN" \
  "${extra_args[@]}" \
  --output-text-symbols "$WORK" \
  -F "$APK"
echo "android-res: wrote $APK and $(find "$GEN" -name R.java | wc -l) R.java files under $GEN"
