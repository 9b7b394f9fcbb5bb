// Build step run by gmavenplus in generate-sources (see pom.xml). There is no Android Gradle plugin here, so this:
//  1. unpacks each AAR dependency and puts its classes.jar on the compile and test class paths;
//  2. runs Debian's aapt over src/main/res and the libraries' res: the app's R (com.bratevio.haro.R), an R class per
//     library holding that library's symbols with the app's ids, and the resource APK that Robolectric reads;
//  3. writes Robolectric's test_config.properties.
import org.apache.maven.artifact.handler.DefaultArtifactHandler
import java.util.zip.ZipFile

def base = project.basedir
def target = new File(project.build.directory)
def framework = new File('/usr/share/android-framework-res/framework-res.apk')
def manifest = new File(base, 'src/main/AndroidManifest.xml')
def appRes = new File(base, 'src/main/res')
def assets = new File(base, 'src/main/assets')
def aapt = new File(target, 'aapt')
def gen = new File(target, 'generated-sources/aapt')
aapt.mkdirs()

// Source roots: src/main/java (Maven's own), plus stubs/android and the R classes that aapt writes.
def roots = project.compileSourceRoots
roots.add(new File(base, 'stubs/android').path)
roots.add(gen.path)
project.addTestCompileSourceRoot(new File(base, 'stubs/transit').path)
// ./build start: the app's start, run in Robolectric like a test (start/).
if (session.userProperties['app.start']) project.addTestCompileSourceRoot(new File(base, 'start').path)

// 1. AARs.
def unzip = { File zip, File dir ->
    new ZipFile(zip).withCloseable { z ->
        z.entries().each { e ->
            def out = new File(dir, e.name)
            if (e.directory) { out.mkdirs(); return }
            out.parentFile.mkdirs()
            out.withOutputStream { o -> o << z.getInputStream(e) }
        }
    }
}
def xmlFiles = { File d -> def l = []; if (d.directory) d.eachFileRecurse { if (it.name.endsWith('.xml')) l << it }; l }
def macros = [:]
def aars = []
project.artifacts.findAll { it.type == 'aar' }.each { a ->
    def dir = new File(target, "aars/${a.groupId}-${a.artifactId}-${a.version}")
    def done = new File(dir, '.unpacked')
    if (!done.exists()) {
        dir.deleteDir()
        unzip(a.file, dir)
        // aapt v1 reads an older resource syntax: rewrite what it rejects, keeping the meaning.
        xmlFiles(new File(dir, 'res')).each { f ->
            def s = f.getText('UTF-8')
            def t = s.replaceAll(/<id\s+name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
                     .replaceAll(/<id\s+name="([^"]+)"\s*>\s*<\/id>/, '<item type="id" name="$1"/>')
                     .replaceAll(/(<attr\s+name="android:[^"]+")\s+format="[^"]*"/, '$1')
                     .replaceAll(/<attr\s+format="[^"]*"\s+(name="android:[^"]+")/, '<attr $1')
                     .replaceAll(/<dimen\s+name="([^"]+)">([^<]*%)<\/dimen>/, '<item type="dimen" format="fraction" name="$1">$2</item>')
            if (t != s) f.setText(t, 'UTF-8')
        }
        done.text = ''
    }
    xmlFiles(new File(dir, 'res')).each { f ->
        (f.text =~ /<macro\s+name="([^"]+)">([^<]*)<\/macro>/).each { m -> macros[m[1]] = m[2].trim() }
    }
    def classes = new File(dir, 'classes.jar')
    a.file = classes.exists() ? classes : dir
    def handler = new DefaultArtifactHandler('jar')
    handler.addedToClasspath = true
    a.artifactHandler = handler
    aars << [artifact: a, dir: dir]
}

// Resources' <macro> (newer Material) is unknown to aapt v1: expand each use and drop the definitions.
if (macros) {
    def expand = { String v -> 10.times { v = v.replaceAll(/@macro\/([\w.]+)/) { all, n -> macros[n] ?: all } }; v }
    aars.each { aar ->
        xmlFiles(new File(aar.dir, 'res')).each { f ->
            def s = f.getText('UTF-8')
            if (!s.contains('macro')) return
            def t = expand(s.replaceAll(/\s*<macro\s+name="[^"]+">[^<]*<\/macro>/, ''))
            if (t != s) f.setText(t, 'UTF-8')
        }
    }
}

def resDirs = [appRes] + aars.collect { new File(it.dir, 'res') }.findAll { it.directory }
def inputs = [manifest] + resDirs.collectMany { d -> def l = []; d.eachFileRecurse { l << it }; l }
def stamp = inputs.collect { "${it.path}:${it.length()}:${it.lastModified()}" }.join('\n').hashCode().toString()
def stampFile = new File(aapt, 'stamp')
def apk = new File(aapt, 'resources.ap_')
def run = { List cmd ->
    def p = new ProcessBuilder(cmd.collect { it.toString() }).redirectErrorStream(true).start()
    def out = p.inputStream.text
    if (p.waitFor() != 0) throw new RuntimeException("${cmd[0..1].join(' ')} failed:\n" + out)
    out
}

if (!(stampFile.exists() && stampFile.text == stamp && apk.exists())) {
    // Every @+id declared up front: aapt v1 rejects a forward @id/ reference.
    def ids = new TreeSet()
    resDirs.each { d -> xmlFiles(d).each { f -> (f.text =~ /@\+id\/([\w.]+)/).each { ids << it[1] } } }
    def idsRes = new File(aapt, 'ids-res/values')
    idsRes.mkdirs()
    new File(idsRes, 'ids.xml').text = '<resources>\n' + ids.collect { "  <item type=\"id\" name=\"$it\"/>" }.join('\n') + '\n</resources>\n'

    // Framework resources the libraries use that API 29's framework-res lacks get a small package "android" with
    // their real SDK 35 ids (read from android-all's android.R) and placeholder values.
    def known = new HashSet()
    run(['aapt', 'dump', 'resources', framework]).eachLine { l ->
        def m = l =~ /resource 0x01\w+ android:(\w+)\/(\w+)/
        if (m.find()) known << "${m.group(1)}/${m.group(2)}"
    }
    def used = new TreeSet()
    resDirs.each { d ->
        xmlFiles(d).each { f ->
            def s = f.text
            (s =~ /[@?]android:(\w+)\/(\w+)/).each { used << "${it[1]}/${it[2]}" }
            (s =~ /\?android:(\w+)(?![\w\/])/).each { used << "attr/${it[1]}" }
            (s =~ /name="android:(\w+)"/).each { used << "attr/${it[1]}" }
            (s =~ /\sandroid:(\w+)=/).each { used << "attr/${it[1]}" }
        }
    }
    def allJar = project.artifacts.find { it.artifactId == 'android-all' }.file
    def loader = new URLClassLoader([allJar.toURI().toURL()] as URL[], (ClassLoader) null)
    def shim = [:].withDefault { [] }
    (used - known).each { u ->
        def (type, name) = u.split('/')
        try {
            def id = loader.loadClass("android.R\$$type").getField(name).getInt(null)
            shim[type] << [name: name, id: String.format('0x%08x', id)]
        } catch (ClassNotFoundException | NoSuchFieldException ignored) {
        }
    }
    def shimApk = new File(aapt, 'framework-shim.apk')
    if (shim) {
        def dir = new File(aapt, 'shim')
        dir.deleteDir()
        new File(dir, 'res/values').mkdirs()
        new File(dir, 'AndroidManifest.xml').text = '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n'
        def value = [attr: { n -> "<attr name=\"$n\" format=\"reference|color|boolean|dimension|float|integer|string|fraction\"/>" },
                     color: { n -> "<color name=\"$n\">#ff808080</color>" }, dimen: { n -> "<dimen name=\"$n\">0dp</dimen>" },
                     style: { n -> "<style name=\"$n\"/>" }, drawable: { n -> "<drawable name=\"$n\">#00000000</drawable>" },
                     string: { n -> "<string name=\"$n\"></string>" }, integer: { n -> "<integer name=\"$n\">0</integer>" },
                     bool: { n -> "<bool name=\"$n\">false</bool>" }, id: { n -> "<item type=\"id\" name=\"$n\"/>" }]
        def xml = new StringBuilder('<resources>\n')
        shim.each { type, list ->
            list.each { e ->
                xml << "  <public type=\"$type\" name=\"${e.name}\" id=\"${e.id}\"/>\n  " << value[type](e.name) << '\n'
            }
        }
        new File(dir, 'res/values/shim.xml').text = xml << '</resources>\n'
        run(['aapt', 'package', '-f', '-x', '-M', new File(dir, 'AndroidManifest.xml'), '-S', new File(dir, 'res'), '-F', shimApk])
    }

    gen.deleteDir()
    gen.mkdirs()
    def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', manifest, '-I', framework]
    if (shim) cmd += ['-I', shimApk]
    cmd += ['-S', appRes, '-S', idsRes.parentFile]
    resDirs.tail().each { cmd += ['-S', it] }
    if (assets.directory) cmd += ['-A', assets]
    cmd += ['-J', gen, '--output-text-symbols', aapt, '-F', apk]
    run(cmd)

    // The libraries' R classes: each library's own symbols (its R.txt), with the ids aapt gave them in the app.
    def symbols = [:]
    new File(aapt, 'R.txt').eachLine { l ->
        def m = l =~ /^(int(?:\[\])?) (\w+) (\w+) (.*)$/
        if (m.find()) symbols["${m.group(2)}/${m.group(3)}"] = [m.group(1), m.group(4)]
    }
    def byPackage = [:].withDefault { new TreeSet() }
    aars.each { aar ->
        def rtxt = new File(aar.dir, 'R.txt')
        def man = new File(aar.dir, 'AndroidManifest.xml')
        if (!rtxt.exists() || !man.exists()) return
        def pkg = (man.text =~ /package="([^"]+)"/)[0][1]
        rtxt.eachLine { l ->
            def m = l =~ /^int(?:\[\])? (\w+) (\w+) /
            if (m.find()) byPackage[pkg] << "${m.group(1)}/${m.group(2)}"
        }
    }
    byPackage.each { pkg, names ->
        def types = names.groupBy { it.split('/')[0] }
        def src = new StringBuilder("package $pkg;\n\npublic final class R {\n")
        types.each { type, list ->
            src << "  public static final class $type {\n"
            list.each { n ->
                def s = symbols[n]
                if (s) src << "    public static final ${s[0]} ${n.split('/')[1]} = ${s[1]};\n"
            }
            src << '  }\n'
        }
        def out = new File(gen, pkg.replace('.', '/') + '/R.java')
        out.parentFile.mkdirs()
        out.text = src << '}\n'
    }
    stampFile.text = stamp
}

// 3. Robolectric reads the manifest, the resource APK and the assets from these keys.
def config = new File(target, 'test-classes/com/android/tools/test_config.properties')
config.parentFile.mkdirs()
def props = ["android_merged_manifest=${manifest.absolutePath}", "android_resource_apk=${apk.absolutePath}",
             'android_custom_package=com.bratevio.haro']
if (assets.directory) props << "android_merged_assets=${assets.absolutePath}"
config.text = props.join('\n') + '\n'
