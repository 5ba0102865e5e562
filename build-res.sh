#!/usr/bin/env bash
# Called by Maven (exec-maven-plugin, phase generate-sources) after maven-dependency-plugin:list has
# written the resolved AARs (direct + transitive) to target/aars/main.txt (compile/runtime scope)
# and target/aars/all.txt (all scopes incl. test).
#
#  1. puts each AAR's classes.jar (+ libs/*.jar) on the classpath by unzipping it into
#     target/classes (main AARs) or target/test-classes (test-only AARs such as androidx.test:core)
#  2. runs Debian's aapt (v1) once over app res + every AAR res against the API-29 framework-res,
#     producing target/resources.ap_ and R.java for the app package, the app's extra R packages and
#     every library package (non-final ids)
#  3. writes com/android/tools/test_config.properties for Robolectric (binary resources mode)
#  0. stages the Room sources kapt runs over into target/src-kapt (the whole tree is staged into
#     target/src-main later, with --stage-sources)
#
# Usage: build-res.sh <project.basedir> <project.build.directory> <app package> <extra app R packages, colon separated>
set -euo pipefail

# build-res.sh --stage-sources <basedir> <build dir>: copies src/main/java to <build dir>/src-main
# without the files listed in excluded-sources.txt (each line names the issue that brings it in).
if [ "${1:-}" = "--stage-sources" ]; then
  STAGE=$3/src-main
  rm -rf "$STAGE"; mkdir -p "$STAGE"
  cp -r "$2/src/main/java/." "$STAGE/"
  sed -e 's/#.*//' -e 's/[[:space:]]*$//' "$2/excluded-sources.txt" | while IFS= read -r pat; do
    [ -n "$pat" ] || continue
    # shellcheck disable=SC2086
    (cd "$STAGE" && rm -rf $pat)
  done
  exit 0
fi

BASE=${1:?basedir}
OUT=${2:?build dir}
APP_PKG=${3:?app package}
APP_EXTRA_PKGS=${4:-}
FRAMEWORK_RES=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MIN_SDK=${MIN_SDK:-21}
TARGET_SDK=${TARGET_SDK:-34}

if ! command -v aapt >/dev/null || [ ! -f "$FRAMEWORK_RES" ]; then
  echo "build-res.sh: needs Debian packages: apt-get install -y aapt android-framework-res" >&2
  exit 1
fi

# Rewrite aapt2-only syntax in AAR values into what aapt v1 accepts:
#  - <id name="x"/>                          -> <item type="id" name="x"/>
#  - <attr format="..." name="android:x"/>   -> <attr name="android:x"/>  (inside declare-styleable;
#    aapt v1 treats a format on an android: attr as a re-definition)
#  - <dimen name="x">30%</dimen>             -> <item name="x" type="dimen" format="fraction">30%</item>
#  - forward @id/ references -> @+id/
#  - res/*-v30 ... -v99 directories are removed
sanitize_res() {
  local res=$1
  [ -d "$res" ] || return 0
  # API 30+ qualified dirs (e.g. material's values-v31 using @android:color/system_neutral1_*) cannot
  # compile against API-29 framework-res; drop them (the unqualified defaults remain).
  find "$res" -mindepth 1 -maxdepth 1 -type d -regextype posix-extended -regex '.*-v(3[0-9]|[4-9][0-9])$' -exec rm -rf {} +
  find "$res" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
    -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<id name="([^"]+)"[[:space:]]*>[[:space:]]*</id>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' \
    -e 's#<dimen name="([^"]+)">([0-9.]+%)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g'
  # aapt2 lets a file reference an id that is only declared (@+id) further down; aapt v1 does not.
  # '@+id/' is always legal, so use it for every id reference outside values/.
  find "$res" -name '*.xml' ! -path '*/values*' -print0 | xargs -0 -r sed -i -e 's#"@id/#"@+id/#g'
}

# ---- 0. sources ------------------------------------------------------------------------------
# Room's processor (kapt, next in this phase) sees the staged sources of the persistence package
# only; the whole tree is staged after it, in process-sources (stage_sources below).
rm -rf "$OUT/src-main" "$OUT/src-kapt"
mkdir -p "$OUT/src-kapt/ralretia/tech/pdf"
cp -r "$BASE/src/main/java/ralretia/tech/pdf/persistence" "$OUT/src-kapt/ralretia/tech/pdf/"

# maven-dependency-plugin (goal list) wrote target/aars/{main,all}.txt: one line per resolved AAR,
# "group:artifact:aar:version:scope:/abs/path.aar". Explode each into target/aars/x/<group.artifact-version>
# once, and build the lists of directories for this build (stale versions are simply not listed).
X=$OUT/aars/x
mkdir -p "$X"
aar_dirs() { # <list file> -> prints exploded dirs
  grep ':aar:' "$1" | sed -e 's/^[[:space:]]*//' -e 's/ -- .*//' | while IFS= read -r line; do
    IFS=: read -r g a _t v _s path <<< "$line"
    d="$X/$g.$a-$v"
    if [ ! -f "$d/.exploded" ]; then
      rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$path" -d "$d"
      sanitize_res "$d/res"; touch "$d/.exploded"
    fi
    echo "$d"
  done
}
mapfile -t MAIN_DIRS < <(aar_dirs "$OUT/aars/main.txt")
mapfile -t ALL_DIRS < <(aar_dirs "$OUT/aars/all.txt")
GEN=$OUT/generated-sources/r
mkdir -p "$OUT/classes" "$OUT/test-classes" "$GEN"

# ---- 1. AAR classes -------------------------------------------------------------------------
unzip_jars() { # <aar dir> <dest>
  local d=$1 dest=$2 j
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] || continue
    unzip -qq -o "$j" -d "$dest" -x 'META-INF/MANIFEST.MF' '*module-info.class' 'META-INF/versions/*' 2>/dev/null || true
  done
}
# Redo only when the resolved AAR set changed (then start from empty class dirs so that classes of
# replaced versions do not linger; app classes are recompiled later in the build anyway).
DONE=$OUT/aars/all.txt.unpacked
if ! cmp -s "$OUT/aars/all.txt" "$DONE" || [ ! -d "$OUT/classes/androidx" ]; then
  rm -rf "$OUT/classes" "$OUT/test-classes"; mkdir -p "$OUT/classes" "$OUT/test-classes"
  n_test=0
  for d in "${MAIN_DIRS[@]}"; do unzip_jars "$d" "$OUT/classes"; done
  for d in "${ALL_DIRS[@]}"; do
    case " ${MAIN_DIRS[*]} " in *" $d "*) continue;; esac
    unzip_jars "$d" "$OUT/test-classes"; n_test=$((n_test+1))
  done
  echo "build-res.sh: unpacked classes of ${#MAIN_DIRS[@]} main AARs into target/classes, $n_test test-only AARs into target/test-classes"
  cp "$OUT/aars/all.txt" "$DONE"
fi

# ---- 2. aapt --------------------------------------------------------------------------------
# Library order for overlays: dependents before their dependencies (like AGP). A simple priority
# list is enough here; remaining AARs follow alphabetically.
PRIORITY="material navigation-ui navigation-fragment navigation-runtime navigation-common constraintlayout appcompat appcompat-resources"
ordered=()
for p in $PRIORITY; do
  for d in "${MAIN_DIRS[@]}"; do case $d in *."$p"-[0-9]*) ordered+=("$d");; esac; done
done
for d in "${MAIN_DIRS[@]}"; do
  skip=0
  for o in "${ordered[@]}"; do [ "$o" = "$d" ] && skip=1; done
  [ $skip = 0 ] && ordered+=("$d")
done

# aapt v1 does not know the 'navigation' resource type (aapt2-only). Stage the app res, move
# res/navigation*/ to res/xml*/, rewrite @navigation/ references, and later add an R.navigation
# alias class so code using R.navigation.x still compiles. NavInflater only needs an XML resource id.
APP_RES=$OUT/res-app
rm -rf "$APP_RES"; cp -r "$BASE/src/main/res" "$APP_RES"
NAV_NAMES=()
for nd in "$APP_RES"/navigation*; do
  [ -d "$nd" ] || continue
  q=${nd#"$APP_RES"/navigation}
  mkdir -p "$APP_RES/xml$q"
  for f in "$nd"/*.xml; do NAV_NAMES+=("$(basename "$f" .xml)"); mv "$f" "$APP_RES/xml$q/"; done
  rmdir "$nd"
done
[ ${#NAV_NAMES[@]} -gt 0 ] && grep -rl '@navigation/' "$APP_RES" | xargs -r sed -i 's#@navigation/#@xml/#g'
sanitize_res "$APP_RES"

RES_ARGS=(-S "$APP_RES")
n_res=0
LIB_RTXT=()   # "package<TAB>R.txt" for every library that declares resources (non-empty R.txt)
for d in "${ordered[@]}"; do
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    RES_ARGS+=(-S "$d/res"); n_res=$((n_res+1))
  fi
  if [ -s "$d/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && [ "$pkg" != "$APP_PKG" ] && LIB_RTXT+=("$pkg	$d/R.txt")
  fi
done

# "merged" manifest: the app manifest as is (library manifests are not merged)
cp "$BASE/src/main/AndroidManifest.xml" "$OUT/AndroidManifest.xml"

ASSET_ARGS=()
[ -d "$BASE/src/main/assets" ] && ASSET_ARGS=(-A "$BASE/src/main/assets")

# Full R.java (all resources) for the app package and the app's extra R packages; R.txt of everything.
rm -rf "$GEN" && mkdir -p "$GEN"
EXTRA_ARGS=()
[ -n "$APP_EXTRA_PKGS" ] && EXTRA_ARGS=(--extra-packages "$APP_EXTRA_PKGS")
aapt package -f -m --auto-add-overlay --non-constant-id --no-version-vectors \
  -M "$OUT/AndroidManifest.xml" \
  -I "$FRAMEWORK_RES" \
  "${RES_ARGS[@]}" "${ASSET_ARGS[@]}" \
  --custom-package "$APP_PKG" "${EXTRA_ARGS[@]}" \
  --min-sdk-version "$MIN_SDK" --target-sdk-version "$TARGET_SDK" \
  --output-text-symbols "$OUT/aars" \
  -J "$GEN" \
  -F "$OUT/resources.ap_"
if [ ${#NAV_NAMES[@]} -gt 0 ]; then
  while IFS= read -r r; do
    sed -i '$d' "$r"   # drop the final "}" of class R
    { echo "    public static final class navigation {"
      for n in $(printf '%s\n' "${NAV_NAMES[@]}" | sort -u); do echo "        public static int $n = xml.$n;"; done
      echo "    }"; echo "}"; } >> "$r"
  done < <(find "$GEN" -name R.java)
fi

# Library R classes like AGP: only the symbols in the library's own R.txt, with the final ids from
# the app's R.txt (a symbol missing there, e.g. from a dropped -v31 dir, gets 0). This keeps the
# generated sources small (aapt --extra-packages would copy ALL ~15k symbols into every package).
gen_lib_r() { # <package> <lib R.txt files...>
  local pkg=$1; shift
  local out="$GEN/${pkg//.//}/R.java"
  mkdir -p "$(dirname "$out")"
  awk -v pkg="$pkg" '
    FNR == NR {   # app R.txt
      if ($1 == "int[]") { v = $0; sub(/^[^{]*/, "", v); arr[$3] = v } else { id[$2 " " $3] = $4 }
      next }
    {
      k = $2 " " $3; if (seen[k]++) next
      if (!($2 in types)) { types[$2] = 1; order[++nt] = $2 }
      if ($1 == "int[]") { v = ($3 in arr) ? arr[$3] : "{ }"
        body[$2] = body[$2] "        public static int[] " $3 " = " v ";\n" }
      else { v = (k in id) ? id[k] : "0"
        body[$2] = body[$2] "        public static int " $3 " = " v ";\n" }
    }
    END {
      print "/* Generated by build-res.sh from the library R.txt and the app R.txt. */"
      print "package " pkg ";"; print ""; print "public final class R {"
      for (i = 1; i <= nt; i++) { t = order[i]
        print "    public static final class " t " {"; printf "%s", body[t]; print "    }" }
      print "}"
    }' "$OUT/aars/R.txt" "$@" > "$out"
}
declare -A PKG_FILES=()
for e in "${LIB_RTXT[@]}"; do
  pkg=${e%%	*}; f=${e#*	}
  PKG_FILES[$pkg]="${PKG_FILES[$pkg]:-} $f"
done
for pkg in "${!PKG_FILES[@]}"; do
  # shellcheck disable=SC2086
  gen_lib_r "$pkg" ${PKG_FILES[$pkg]}
done
echo "build-res.sh: aapt packaged app res + $n_res AAR res dirs -> target/resources.ap_; full R for $APP_PKG${APP_EXTRA_PKGS:+:$APP_EXTRA_PKGS}; R.txt-based R for ${#PKG_FILES[@]} library packages"

# ---- 3. Robolectric build-system config ------------------------------------------------------
CFG=$OUT/test-classes/com/android/tools
mkdir -p "$CFG"
cat > "$CFG/test_config.properties" <<EOF
android_merged_manifest=$OUT/AndroidManifest.xml
android_resource_apk=$OUT/resources.ap_
android_custom_package=$APP_PKG
EOF
