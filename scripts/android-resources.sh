#!/usr/bin/env bash
# Run by Maven in generate-sources: unpacks the AARs that Maven copied to target/aar, puts their
# classes on the class paths and links the app's resources with Debian's aapt, writing R for the
# app and for each library.
set -euo pipefail
t=$PWD/target
mkdir -p "$t/classes" "$t/test-classes" "$t/generated-sources/r"
unpack() { # unpack AAR into its folder and its classes into the given class folder
    local d=${1%.aar}
    mkdir -p "$d" && (cd "$d" && jar xf "$1")
    (cd "$2" && for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && jar xf "$j"; done; true)
}
res=() pkgs=()
for a in "$t"/aar/main/*.aar; do
    unpack "$a" "$t/classes"
    [ -d "${a%.aar}/res" ] && res+=(-S "${a%.aar}/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "${a%.aar}/AndroidManifest.xml" | head -1)")
done
for a in "$t"/aar/test/*.aar; do unpack "$a" "$t/test-classes"; done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" \
    -J "$t/generated-sources/r" -F "$t/resources.ap_" --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
