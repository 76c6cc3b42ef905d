#!/usr/bin/env bash
# Build step, run by Maven (antrun) from target/: unpacks the AARs that copy-dependencies put in
# aar-files/, puts each one's classes.jar into classes/, and has Debian's aapt link the app's
# resources with the support library's into resources.ap_ and write the R classes.
set -e
manifest=$1
res=$2
rm -rf aars generated-sources/r
mkdir -p aars classes generated-sources/r
: > aars/packages
for aar in aar-files/*.aar; do
    dir=aars/$(basename "$aar" .aar)
    mkdir -p "$dir"
    (cd "$dir" && jar xf "../../$aar")
    if [ -f "$dir/classes.jar" ]; then (cd classes && jar xf "../$dir/classes.jar"); fi
    if [ -s "$dir/R.txt" ]; then
        grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2 >> aars/packages
    fi
done
rm -rf classes/META-INF
aapt package -f -m --auto-add-overlay -M "$manifest" -S "$res" \
    -S aars/com.android.support.appcompat-v7/res -S aars/com.android.support.support-compat/res \
    -S aars/com.android.support.coordinatorlayout/res \
    --extra-packages "$(paste -sd: aars/packages)" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J generated-sources/r -F resources.ap_
