#!/bin/bash
# Makes R.java for the app, the SDK and each AAR with resources, and the binary resources
# (resources.ap_) that Robolectric reads, with Debian's aapt.
set -e
root=$1; aars=$2; target=$3
rm -rf "$target/generated-sources/r" "$target/aar-res"
mkdir -p "$target/generated-sources/r" "$target/aar-res"
res=(); packages=com.velvilin.iap.purchase_sdk
for dir in "$aars"/*/; do
    [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] || continue
    name=$(basename "$dir")
    cp -r "$dir/res" "$target/aar-res/$name"
    # aapt 1 reads <id name=".."/> in values only as <item type="id" name=".."/>.
    find "$target/aar-res/$name" -name '*.xml' -path '*values*' \
        -exec sed -i 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' {} +
    res+=(-S "$target/aar-res/$name")
    packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)"
done
aapt package -f -m --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J "$target/generated-sources/r" \
    -F "$target/resources.ap_" --extra-packages "$packages"
