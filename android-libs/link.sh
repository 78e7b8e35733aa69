#!/usr/bin/env bash
# Unpacks the AARs named after the build folder, puts their classes and R classes into its classes/,
# links their resources with AndroidManifest.xml beside this file into resources.apk, and points
# Robolectric at both through com/android/tools/test_config.properties.
set -e
cd "$(dirname "$0")"
out=$1 && shift
classes=$out/classes
res=() packages=()
mkdir -p "$classes/com/android/tools" "$out/r"
for aar; do
    dir=$out/aars/$(basename "$aar" .aar)
    mkdir -p "$dir" && (cd "$dir" && jar xf "$aar")
    (cd "$classes" && jar xf "$dir/classes.jar")
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    [ -s "$dir/R.txt" ] && packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | cut -d'"' -f2)")
done
aapt package -f -m --auto-add-overlay --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -M AndroidManifest.xml "${res[@]}" -I /usr/share/android-framework-res/framework-res.apk \
    -F "$out/resources.apk" -J "$out/r"
javac -nowarn -d "$classes" $(find "$out/r" -name R.java)
cat > "$classes/com/android/tools/test_config.properties" <<END
android_merged_manifest=$PWD/AndroidManifest.xml
android_resource_apk=$out/resources.apk
android_custom_package=pl.zenreno.navigation
END
