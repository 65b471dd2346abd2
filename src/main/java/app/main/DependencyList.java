/*
 * Holds a fixed list of build-script dependency lines as plain text. Each line keeps its leading
 * indentation, so it can be emitted or compared exactly as it would appear in a build file; the
 * class has no behavior beyond the one constant array.
 */
package app.main;

/**
 * Final, with a single static field, so it serves only as a constant holder. Entries are not
 * deduplicated: the same coordinate appears more than once and one library appears at two
 * versions, so code reading it must not assume one entry per library. Spacing is not uniform
 * either, since one entry has two spaces after its keyword, so exact string matching depends on
 * those spaces. Not every element is a declaration: the last one is a conditional script line.
 */
public final class DependencyList {

    // Gradle dependency declaration lines
    public static final String[] DEPENDENCY_LINES = new String[]{
            "    implementation fileTree(include: ['*.jar', '*.aar'], dir: 'libs')",
            "    implementation 'androidx.appcompat:appcompat:1.1.0'",
            "    implementation 'androidx.constraintlayout:constraintlayout:1.1.3'",
            "    implementation 'androidx.legacy:legacy-support-v4:1.0.0'",
            "    implementation 'com.google.android.material:material:1.2.1'",
            "    implementation 'androidx.multidex:multidex:2.0.1'",
            "    implementation 'androidx.recyclerview:recyclerview:1.1.0'",
            "    implementation 'com.jakewharton:butterknife:10.1.0'",
            "    implementation 'com.trello:rxlifecycle-components:0.6.1'",
            "    implementation 'com.github.bumptech.glide:glide:4.11.0'",
            "    implementation 'com.daimajia.easing:library:2.0@aar'",
            "    implementation 'com.daimajia.androidanimations:library:2.3@aar'",
            "    implementation 'com.alibaba:fastjson:1.2.56'",
            "    implementation 'com.github.goweii:AnyLayer:2.5.0'",
            "    implementation 'com.tencent.bugly:crashreport:4.0.4'",
            "    implementation 'com.tencent.bugly:nativecrashreport:3.9.2'",
            "    implementation 'com.muddzdev:styleabletoast:2.2.3'",
            "    implementation 'com.ms:Banner-androidx:2.3.17'",
            "    implementation 'jp.wasabeef:glide-transformations:4.1.0'",
            "    implementation 'com.yanzhenjie.recyclerview:support:1.3.2'",
            "    implementation 'com.gitee.dvoyages:Android_BafenyiSdk_cn:3.0.0'",
            "    implementation 'com.gitee.dvoyages:Android_BafenyiAd_cn:3.2.2'",
            "    implementation 'com.haibin:calendarview:3.6.8'",
            "    implementation 'com.github.open-android:WheelPicker:v1.0.0'",
            "    implementation 'com.github.smarxpan:NotchScreenTool:0.0.1'",
            "    implementation 'org.greenrobot:eventbus:3.2.0'" ,
            "    implementation  'com.tencent.mm.opensdk:wechat-sdk-android-without-mta:6.6.5'",
            "    implementation 'com.google.code.gson:gson:2.8.7'",
            "    implementation 'com.gitee.dvoyages:Android_BafenyiPay_cn:2.0.5'",
            "    implementation 'com.daimajia.swipelayout:library:1.2.0@aar'",
            "    implementation 'com.qmuiteam:qmui:1.4.4'",
            "    implementation 'com.github.bumptech.glide:glide:4.12.0'",
            "    implementation 'com.github.likaiyuan559:TouchEffects:0.4.1'",
            "    implementation 'com.scwang.smartrefresh:SmartRefreshLayout:1.1.2'",
            "    implementation 'com.github.nanchen2251:CompressHelper:1.0.5'",
            "    implementation 'com.liulishuo.filedownloader:library:1.7.3'",
            "    implementation 'com.yanzhenjie.recyclerview:support:1.3.2'",
            "    implementation 'com.plattysoft.leonids:LeonidsLib:1.3.2'",
            "    implementation 'com.ifadai:particlesmasher:1.0.1'",
            "    implementation 'org.jsoup:jsoup:1.13.1'",

            "        if (line.contains('implementation')) {",

    };

}
