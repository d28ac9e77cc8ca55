#!/bin/sh -e
# Builds the app and runs its test under Robolectric.
npm ci
mkdir -p build/gen
mvn -q dependency:copy -Dartifact=org.apache.ivy:ivy:2.5.2 -DoutputDirectory=build
java -jar build/ivy-2.5.2.jar -ivy ivy.xml -retrieve 'build/lib/[artifact]-[revision].[ext]'
cap=node_modules/@capacitor/android/capacitor/src/main
res="-S src/main/res -S $cap/res"
for aar in build/lib/*.aar; do
    lib=${aar%.aar}
    unzip -qo $aar -d $lib
    [ -d $lib/res ] && res="$res -S $lib/res"
    packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $lib/AndroidManifest.xml)"
done
# aapt knows ids only as <item type="id" .../>
sed -i 's/<id /<item type="id" /' build/lib/*/res/values/values.xml
# aapt writes Capacitor's R; the app's own R.java stays
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml $res -A src/main/assets -A $cap/assets \
    -I build/lib/android-all-14-robolectric-10818077.jar -F build/app.ap_ -J build/gen \
    --custom-package com.getcapacitor.android --extra-packages ${packages#:}
cp=$(echo build/lib/*.jar build/lib/*/classes.jar | tr ' ' :)
javac -d build/classes -cp $cp $(find src/main/java src/test/java $cap/java build/gen -name '*.java')
java -cp build/classes:src/test/resources:$cp org.junit.runner.JUnitCore com.bralefen.app.MainActivityTest
