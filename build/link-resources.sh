#!/usr/bin/env bash
# Build step (pom.xml, generate-sources): puts the classes of the unpacked AARs where javac and the
# tests find them, makes the three changes Debian's aapt needs in the library resources, and links
# the app's resources with theirs into R classes and target/xcleaner.ap_ (read by Robolectric).
set -euo pipefail
target=$1
framework=$2
aar=$target/aar
mkdir -p "$aar"
for file in "$target"/aar-files/*.aar; do
  dir=$aar/$(basename "$file" .aar)
  [ -d "$dir" ] || unzip -qo "$file" classes.jar AndroidManifest.xml "res/*" -d "$dir" 2>/dev/null || [ $? = 11 ]
done
mkdir -p "$target/classes" "$target/test-classes" "$target/generated-sources/r"
args=()
packages=()
for dir in "$aar"/*/; do
  name=$(basename "$dir")
  if [ -f "$dir/classes.jar" ]; then
    case "$name" in
      monitor-*) unzip -qo "$dir/classes.jar" -d "$target/test-classes" -x 'META-INF/*' 2>/dev/null ;;
      *) unzip -qo "$dir/classes.jar" -d "$target/classes" -x 'META-INF/*' 2>/dev/null ;;
    esac
  fi
  [ -d "$dir/res" ] || continue
  case "$name" in monitor-*) continue ;; esac
  find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
  find "$dir/res" -path '*/layout*/*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
  args+=(-S "$dir/res")
  packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
done
extra=$(IFS=:; echo "${packages[*]}")
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" "${assets[@]}" \
  -I "$framework" -J "$target/generated-sources/r" -F "$target/xcleaner.ap_" --extra-packages "$extra"
