// Android steps of the Maven build, run by gmavenplus in generate-sources.
def base = project.basedir
def out = new File(project.build.directory)
def manifest = new File(base, 'src/main/AndroidManifest.xml')
def appRes = new File(base, 'src/main/res')
def assets = new File(base, 'src/main/assets')

// The app's sources, less the files not yet in the build (app.excludes in the pom)
def src = new File(out, 'src')
ant.delete(dir: src, quiet: true)
ant.copy(todir: src) { fileset(dir: new File(base, 'src/main/java'), excludes: project.properties['app.excludes'].trim().split(/\s+/).join(',')) }
project.addCompileSourceRoot(new File(base, 'stubs/java').path)
project.addTestCompileSourceRoot(new File(base, 'stubs/backend/src/main/java').path)

// AARs: unpack each, put its classes.jar on every class path, and fix what aapt 1 rejects in its res
def libs = []
project.artifacts.findAll { it.type == 'aar' }.each { a ->
    def dir = new File(out, "aar/${a.groupId}-${a.artifactId}")
    if (!dir.exists()) {
        ant.unzip(src: a.file, dest: dir)
        def res = new File(dir, 'res')
        if (res.exists()) res.eachFileRecurse(groovy.io.FileType.FILES) { f ->
            if (!f.name.endsWith('.xml')) return
            def text = f.getText('UTF-8')
            def fixed = f.parentFile.name.startsWith('values')
                    ? text.replaceAll(/<id name=/, '<item type="id" name=')
                          .replaceAll(/(<attr name="android:[^"]+")\s+format="[^"]*"/, '$1')
                          .replaceAll(/<attr format="[^"]*"\s+(name="android:[^"]+")/, '<attr $1')
                    : text.replace('"@id/', '"@+id/')
            if (fixed != text) f.setText(fixed, 'UTF-8')
        }
    }
    def jar = new File(dir, 'classes.jar')
    a.file = jar.exists() ? jar : dir
    a.artifactHandler.addedToClasspath = true
    libs << dir
}

// R and the resource package, made by aapt when a resource or the manifest changed
def gen = new File(out, 'generated-sources/r')
project.addCompileSourceRoot(gen.path)
def ap = new File(out, 'resources.ap_')
def resDirs = [appRes] + libs.collect { new File(it, 'res') }.findAll { it.exists() }
long newest = manifest.lastModified()
appRes.eachFileRecurse { newest = Math.max(newest, it.lastModified()) }
if (!ap.exists() || newest > ap.lastModified()) {
    ant.delete(dir: gen, quiet: true)
    gen.mkdirs()
    def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
               '-M', manifest.path, '-I', project.properties['framework.res'], '-J', gen.path,
               '-F', ap.path, '--output-text-symbols', out.path,
               '--extra-packages', 'com.brivilin.ultra:cn.finalteam.rxgalleryfinal']
    resDirs.each { cmd += ['-S', it.path] }
    if (assets.exists()) cmd += ['-A', assets.path]
    def proc = cmd.execute()
    def err = new StringBuilder()
    proc.consumeProcessErrorStream(err)
    proc.inputStream.text
    if (proc.waitFor() != 0) {
        ap.delete()
        throw new RuntimeException("aapt failed:\n" + err)
    }

    // One R per library package: the names of its R.txt with the app's final ids
    def symbols = [:]
    new File(out, 'R.txt').eachLine { line ->
        def p = line.split(' ', 4)
        symbols[p[1] + ' ' + p[2]] = line
    }
    def own = ['com.obrazo.checkrules', 'com.brivilin.ultra', 'cn.finalteam.rxgalleryfinal',
               'me.bakumon.library', 'com.yy.mobile.emoji']
    def byPackage = [:]
    libs.each { dir ->
        def rtxt = new File(dir, 'R.txt')
        def pkg = (new File(dir, 'AndroidManifest.xml').text =~ /package="([^"]+)"/)[0][1]
        if (!rtxt.exists() || !pkg || pkg in own) return
        def entries = byPackage.computeIfAbsent(pkg) { new TreeSet() }
        rtxt.eachLine { line ->
            def p = line.split(' ', 4)
            if (p.length == 4 && symbols[p[1] + ' ' + p[2]]) entries << symbols[p[1] + ' ' + p[2]]
        }
    }
    byPackage.each { pkg, entries ->
        def types = new TreeMap()
        entries.each { line ->
            def p = line.split(' ', 4)
            def value = p[3]
            types.computeIfAbsent(p[1]) { [] } << "    public static final ${p[0]} ${p[2]} = ${value};"
        }
        def file = new File(gen, pkg.replace('.', '/') + '/R.java')
        file.parentFile.mkdirs()
        file.withWriter('UTF-8') { w ->
            w << "package ${pkg};\n\npublic final class R {\n"
            types.each { type, fields -> w << "  public static final class ${type} {\n" << fields.join('\n') << "\n  }\n" }
            w << "}\n"
        }
    }
}

// Where Robolectric finds the app
def config = new File(project.build.testOutputDirectory, 'com/android/tools/test_config.properties')
config.parentFile.mkdirs()
config.text = """android_resource_apk=${ap.absolutePath}
android_merged_manifest=${manifest.absolutePath}
android_merged_assets=${assets.absolutePath}
android_custom_package=com.obrazo.checkrules
"""
