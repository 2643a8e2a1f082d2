#!/bin/bash
# Unpacks each AAR in $1/aars: its res/ and manifest to $1/aar/<name>, its classes (classes.jar
# and libs/*.jar) into $1/classes, which becomes the android-libs jar.
set -e
target=$1
mkdir -p "$target/aar" "$target/classes"
for aar in "$target"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$target/aar/$name"
    rm -rf "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] || continue
        unzip -q -o "$jar" -d "$target/classes" -x 'META-INF/*' 2>/dev/null || true
        # Kotlin finds the top-level functions of an AAR through its .kotlin_module file.
        unzip -q -o "$jar" 'META-INF/*.kotlin_module' -d "$target/classes" 2>/dev/null || true
    done
done
exit 0
