#!/bin/bash
# Called by the build (pom.xml, generate-sources): makes com.bakul.fhsj.R and the resource
# package with Debian's aapt, and puts the unpacked AARs' classes into target/classes.
# Arguments: the folder of the copied AARs, the folder for R.java, target/, framework-res.apk.
set -e
aarfiles=$(realpath "$1"); rdir=$(realpath -m "$2"); target=$(realpath -m "$3"); framework="$4"
cd "$(dirname "$0")"
aars="$target/aar-unpacked"
rm -rf "$aars"
mkdir -p "$rdir" "$target/classes" "$aars"
for aar in "$aarfiles"/*.aar; do
    unzip -qo "$aar" -d "$aars/$(basename "$aar" .aar)"
done
sources=(-S src/main/res)
packages=()
for dir in "$aars"/*/; do
    if [ -d "$dir/res" ]; then
        # Debian's aapt does not take <id name="..."/> in values files.
        find "$dir/res" -path '*/values*' -name '*.xml' -exec \
            sed -i 's#<id name="\([^"]*\)"[^/]*/>#<item type="id" name="\1"/>#g' {} +
        sources+=(-S "$dir/res")
    fi
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    if [ -f "$dir/classes.jar" ]; then
        (cd "$target/classes" && unzip -qo "$dir/classes.jar")
    fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml "${sources[@]}" -A src/main/assets \
    -I "$framework" -J "$rdir" --extra-packages "$extra" -F "$target/resources.ap_"
