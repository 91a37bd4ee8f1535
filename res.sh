#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars (classes into target/classes) and links every
# resource with Debian's aapt2 into target/resources.ap_, the apk Robolectric reads. Each resource
# keeps the id that the committed R.java gives it; the libraries' R classes are generated.
set -euo pipefail
top=$(pwd)
t=$top/target
fw=/usr/share/android-framework-res/framework-res.apk
rm -rf "$t/aar" "$t/res" "$t/generated-sources/r"
mkdir -p "$t/aar" "$t/res" "$t/classes" "$t/generated-sources/r" "$t/test-classes/com/android/tools"

libs=() packages=()
for aar in "$t"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$t/aar/$name
    mkdir -p "$dir" && (cd "$dir" && jar xf "$aar")
    for j in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$j" ] && (cd "$t/classes" && jar xf "$j")
    done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        aapt2 compile --dir "$dir/res" -o "$t/res/$name.zip"
        libs+=(-R "$t/res/$name.zip")
    fi
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
rm -rf "$t/classes/META-INF"

# R.java's ids, pinned: "com.pelravan:layout/activity_main = 0x7f0b001e"
awk '/static final class styleable/ { skip = 1 } /static final class / && !/styleable/ { skip = 0; type = $5 }
     !skip && /static final int / { sub(";", "", $7); print "com.pelravan:" type "/" $5 " = " $7 }' \
    src/main/java/com/pelravan/R.java > "$t/stable-ids.txt"

aapt2 compile --dir src/main/res -o "$t/res/app.zip"
extra=$(IFS=:; echo "${packages[*]}")
aapt2 link -I "$fw" --manifest src/main/AndroidManifest.xml --auto-add-overlay "${libs[@]}" -R "$t/res/app.zip" \
    -A src/main/assets --extra-packages "$extra" --java "$t/generated-sources/r" --stable-ids "$t/stable-ids.txt" \
    -o "$t/resources.ap_"
rm "$t/generated-sources/r/com/pelravan/R.java"

cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.pelravan
EOF
