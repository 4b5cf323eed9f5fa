import java.nio.file.Files
import java.nio.file.StandardCopyOption
import java.util.zip.ZipFile
import com.android.tools.build.jetifier.core.config.ConfigParser
import com.android.tools.build.jetifier.processor.FileMapping
import com.android.tools.build.jetifier.processor.Processor
import com.android.tools.build.jetifier.processor.TimestampsPolicy

def props = project.properties
def out = new File(project.build.directory)
def aarRoot = new File(out, 'aar')
def rDir = new File(out, 'generated-sources/r')
def apk = new File(props['android.resource.apk'])
def manifest = new File(project.basedir, 'src/main/AndroidManifest.xml')
def appRes = new File(project.basedir, 'src/main/res')
def appAssets = new File(project.basedir, 'src/main/assets')
def mainClasses = new File(project.build.outputDirectory)
def testClasses = new File(project.build.testOutputDirectory)

// unzip keeping entry times; entries already there with same size and time are skipped
def unzip = { File zip, File dest, Closure wanted ->
  def root = dest.canonicalPath + File.separator
  new ZipFile(zip).withCloseable { zf ->
    for (e in zf.entries()) {
      if (e.directory || !wanted(e.name)) continue
      def f = new File(dest, e.name).canonicalFile
      if (!f.path.startsWith(root)) throw new IllegalStateException('entry outside ' + dest + ': ' + e.name)
      if (f.isFile() && f.length() == e.size && f.lastModified() == e.time) continue
      f.parentFile.mkdirs()
      zf.getInputStream(e).withCloseable { Files.copy(it, f.toPath(), StandardCopyOption.REPLACE_EXISTING) }
      if (e.time >= 0) f.setLastModified(e.time)   // AGP writes 1970/1980 times: keep them, or javac's incremental check sees 'new' classes
    }
  }
}

def jetifier = null
def libs = []   // [artifact, explodedDir, isTest]
for (a in project.artifacts) {
  if (a.type != 'aar') continue
  def dir = new File(aarRoot, a.groupId + '/' + a.artifactId + '-' + a.version)
  def marker = new File(dir, '.done')
  def maxApi = session.userProperties['aapt.maxResourceApi'] ?: props['aapt.maxResourceApi']
  def signature = a.toString() + ' ' + a.file.length() + ' maxResourceApi=' + maxApi
  if (!marker.isFile() || marker.text != signature) {
    dir.deleteDir(); dir.mkdirs()
    def src = a.file
    // AARs built against android.support.* need Jetifier (AGP does this with android.enableJetifier)
    if (!(a.groupId.startsWith('androidx.') || a.groupId.startsWith('com.google.android.material'))) {
      if (jetifier == null) {
        // Kotlin companion objects: Groovy reads Processor.Companion as the nested class, so take the static field
        def companion = Processor.getField('Companion').get(null)
        def keep = TimestampsPolicy.getField('Companion').get(null).getKEEP_PREVIOUS()
        // config, reversedMode, rewritingSupportLib, useFallbackIfTypeIsMissing, allowAmbiguousPackages, stripSignatures, dataBindingVersion, timestamps
        jetifier = companion.createProcessor4(ConfigParser.INSTANCE.loadDefaultConfig(), false, false, true, false, true, null, keep)
      }
      def jetified = new File(aarRoot, a.groupId + '/' + a.artifactId + '-' + a.version + '-jetified.aar')
      jetifier.transform2([new FileMapping(src, jetified)] as Set, true, true)
      if (jetified.isFile()) src = jetified
    }
    unzip(src, dir, { true })
    // drop res/*-vNN folders above the API level aapt links against (they may name newer framework resources)
    if (maxApi && new File(dir, 'res').isDirectory()) new File(dir, 'res').eachDir { d ->
      def m = d.name =~ /-v(\d+)$/
      if (m.find() && (m.group(1) as int) > (maxApi as int)) { log.info('dropping ' + d); d.deleteDir() }
    }
    // aapt 1 cannot read some aapt2-era resource XML: rewrite it
    dir.eachFileRecurse { f ->
      if (!f.name.endsWith('.xml') || !dir.toPath().relativize(f.toPath()).startsWith('res')) return
      def t = f.getText('UTF-8')
      def n = t
      if (f.parentFile.name.startsWith('values')) {
        n = n.replaceAll(/<id name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
        n = n.replaceAll(/<attr format="[^"]*" name="(android:[^"]+)"/, '<attr name="$1"')
        n = n.replaceAll(/<dimen name="([^"]+)">([^<]*%)<\/dimen>/, '<item name="$1" type="dimen" format="fraction">$2</item>')
        // android:lStar (API 31, androidx.core 1.7+) is not in API 29's framework: the styleable keeps the library's own lStar
        n = n.replaceAll(/\s*<attr name="android:lStar"\s*\/>/, '')
      } else {
        n = n.replace('"@id/', '"@+id/')
      }
      if (n != t) f.setText(n, 'UTF-8')
    }
    marker.text = signature
  }
  libs << [a, dir, a.scope == 'test']
}

// class path: classes.jar (+ libs/*.jar) of each AAR, unzipped into target/classes or, for test-only AARs, target/test-classes
for (l in libs) {
  def jars = [new File(l[1], 'classes.jar')] + (new File(l[1], 'libs').listFiles()?.findAll { it.name.endsWith('.jar') } ?: [])
  for (j in jars) if (j.isFile()) unzip(j, l[2] ? testClasses : mainClasses, { !(it ==~ /META-INF\/(MANIFEST\.MF|[^\/]+\.(SF|RSA|DSA|EC))/) })
}

// aapt: one resource table for the app + all non-test AARs -> resource apk, R.java of the app, R.txt of the whole table
def mainLibs = libs.findAll { !it[2] }
def resDirs = [appRes] + mainLibs.collect { new File(it[1], 'res') }.findAll { it.isDirectory() }
def assetDirs = ([appAssets] + mainLibs.collect { new File(it[1], 'assets') }).findAll { it.isDirectory() }
def symDir = new File(out, 'r-txt')
if (!new File(props['android.framework.res']).isFile()) throw new RuntimeException('missing ' + props['android.framework.res'] + ': apt-get install -y aapt android-framework-res')
def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay',
           '-M', manifest.path, '-I', props['android.framework.res']]
resDirs.each { cmd += ['-S', it.path] }
assetDirs.each { cmd += ['-A', it.path] }
cmd += ['-J', rDir.path, '--output-text-symbols', symDir.path, '-F', apk.path]

def cmdFile = new File(out, 'aapt.cmd')
def inputs = [manifest] + (resDirs + assetDirs).collectMany { d -> def fs = []; d.eachFileRecurse { if (it.isFile()) fs << it }; fs }
def newest = inputs*.lastModified().max()
def cmdSig = cmd.join(' ') + '\n' + inputs.size() + ' input files\n'
if (apk.isFile() && rDir.isDirectory() && cmdFile.isFile() && cmdFile.text == cmdSig && apk.lastModified() >= newest) {
  log.info('aapt: up to date')
} else {
  rDir.deleteDir(); rDir.mkdirs(); symDir.mkdirs()
  log.info('aapt: ' + cmd.join(' '))
  def proc
  try { proc = new ProcessBuilder(cmd).redirectErrorStream(true).start() }
  catch (IOException e) { throw new RuntimeException('cannot run aapt: apt-get install -y aapt android-framework-res', e) }
  def text = proc.inputStream.getText('UTF-8')
  if (proc.waitFor() != 0) { log.error(text); throw new RuntimeException('aapt failed (exit ' + proc.exitValue() + ')') }
  if (text.trim()) log.info(text)

  // R class of each AAR package (their classes.jar has none): the symbols its R.txt names, with the app's final ids
  def table = [:]
  new File(symDir, 'R.txt').eachLine { l -> def f = l.split(' ', 4); table[f[1] + ' ' + f[2]] = f }
  def symbolsByPkg = [:].withDefault { new TreeSet() }
  for (l in mainLibs) {
    def rtxt = new File(l[1], 'R.txt')
    def mf = new File(l[1], 'AndroidManifest.xml')
    if (!rtxt.isFile() || rtxt.length() == 0 || !mf.isFile()) continue
    def m = mf.getText('UTF-8') =~ /package="([^"]+)"/
    if (!m.find()) continue
    rtxt.eachLine { ln -> def f = ln.split(' ', 4); if (f.length == 4) symbolsByPkg[m.group(1)] << (f[1] + ' ' + f[2]) }
  }
  def missing = 0
  symbolsByPkg.remove(props['android.package'])
  symbolsByPkg.each { pkg, syms ->
    def byType = new TreeMap()
    syms.each { k ->
      def f = table[k]
      // a styleable index of a framework attribute taken out above (X_android_lStar) reads the library's own one (X_lStar)
      def alias = k.startsWith('styleable ') ? table[k.replaceFirst(/_android_/, '_')] : null
      if (f == null && alias != null && k.contains('_android_')) f = [alias[0], alias[1], k.split(' ')[1], alias[3]] as String[]
      if (f == null) missing++ else byType.computeIfAbsent(f[1], { [] }) << f
    }
    def src = new StringBuilder('package ' + pkg + ';\n\npublic final class R {\n')
    byType.each { type, fs ->
      src << '  public static final class ' << type << ' {\n'
      fs.each { f -> src << '    public static final ' << f[0] << ' ' << f[2] << ' = ' << f[3] << ';\n' }
      src << '  }\n'
    }
    src << '}\n'
    def dest = new File(rDir, pkg.replace('.', '/') + '/R.java')
    dest.parentFile.mkdirs()
    dest.setText(src.toString(), 'UTF-8')
  }
  // the project's own packages that read R get the app's R
  def appR = new File(rDir, props['android.package'].replace('.', '/') + '/R.java').getText('UTF-8')
  props['android.extra.packages'].split(',')*.trim().findAll { it }.each { pkg ->
    def dest = new File(rDir, pkg.replace('.', '/') + '/R.java')
    dest.parentFile.mkdirs()
    dest.setText(appR.replaceFirst(/package [\w.]+;/, 'package ' + pkg + ';'), 'UTF-8')
  }
  log.info('R classes for ' + symbolsByPkg.size() + ' AAR packages' + (missing ? ' (' + missing + ' R.txt symbols not in the table)' : ''))
  cmdFile.text = cmdSig
}
project.addCompileSourceRoot(rDir.path)

// Robolectric's build-system API (read by RobolectricTestRunner / DefaultManifestFactory)
def cfg = new File(testClasses, 'com/android/tools/test_config.properties')
def esc = { String s -> s.replace('\\', '\\\\').replace(':', '\\:').replace('=', '\\=') }
def cfgText = 'android_merged_manifest=' + esc(manifest.path) + '\n' +
              'android_resource_apk=' + esc(apk.path) + '\n' +
              'android_custom_package=' + props['android.package'] + '\n'
if (!cfg.isFile() || cfg.getText('ISO-8859-1') != cfgText) { cfg.parentFile.mkdirs(); cfg.setText(cfgText, 'ISO-8859-1') }
