#!/bin/sh -e
mkdir -p build && cd build
mvn -q dependency:copy -Dartifact=org.apache.ivy:ivy:2.5.2 -DoutputDirectory=.
java -jar ivy-2.5.2.jar -ivy ../ivy.xml -retrieve 'lib/[artifact]-[revision].[ext]'
tar xzf $(npm pack -s @capacitor/android@6.2.1)
m=../src/main
c=package/capacitor/src/main
cp=$(ls lib/*.jar | tr '\n' :)
for d in lib/*.aar $c $m; do
    d=${d%.aar}
    [ -f $d.aar ] && unzip -qo $d.aar -d $d && cp=$cp$d/classes.jar: && p=$p:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)
    [ -d $d/res ] && aapt2 compile --dir $d/res -o $((i=i+1)).zip && r="$r -R $i.zip"
done
aapt2 link -o app.apk -I lib/android-all* --manifest $m/AndroidManifest.xml --auto-add-overlay $r -A $m/assets -A $c/assets --java gen --custom-package com.getcapacitor.android --extra-packages ${p#:}
javac -d classes -cp "$cp" $(find ../src $c/java gen -name '*.java')
mkdir -p com/android/tools && echo android_resource_apk=app.apk > com/android/tools/test_config.properties
java -cp "classes:.:$cp" org.junit.runner.JUnitCore ar.garralia.wcl.MainActivityTest
