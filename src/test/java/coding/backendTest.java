/*
 * Tests the backend class by running its commands against canned Clojure input and capturing their
 * output. withInput binds Clojure's in and out streams for the current thread, calls the job, and
 * always restores the bindings. The tests check that main dispatches by command name, that
 * validateid reads one identifier, that all_files lists project paths in order, and that jar
 * extraction copies a single folder.
 */
package coding;

import static org.junit.Assert.*;

import clojure.lang.LineNumberingPushbackReader;
import clojure.lang.RT;
import clojure.lang.Var;
import java.io.File;
import java.io.FileOutputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.nio.file.Files;
import java.util.concurrent.Callable;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class backendTest {
   @Rule public TemporaryFolder tmp = new TemporaryFolder();
   /**
    * JUnit builds a new instance for each test, so every test starts with an empty writer.
    */
   private final StringWriter out = new StringWriter();

   private Object withInput(String input, Callable<Object> job) throws Exception {
      Var.pushThreadBindings(RT.map(RT.IN, new LineNumberingPushbackReader(new StringReader(input)), RT.OUT, out));
      try {
         return job.call();
      } finally {
         // Popping in finally keeps a failing job from leaking its bindings into later tests.
         Var.popThreadBindings();
      }
   }

   @Test
   public void mainRunsTheNamedCommand() throws Exception {
      withInput("abc_1\n", () -> { backend.main(new String[] {"validateid"}); return null; });
      assertEquals("true\n", out.toString());
   }

   @Test
   public void validateidReadsOneIdentifier() throws Exception {
      // Leading spaces are skipped and only the first token counts, so the second line is never
      // read.
      assertEquals(true, withInput(" abc_1 \n9x\n", backend::validateid));
      assertEquals(false, withInput("9x\n", backend::validateid));
      assertEquals(false, withInput("", backend::validateid));
   }

   @Test
   public void allFilesListsTheTreeSorted() {
      var files = backend.all_files();
      // The paths are relative to the project root, and pom.xml must come before the source file.
      int pom = files.indexOf("pom.xml"), source = files.indexOf("src/main/java/coding/backend.java");
      assertTrue(pom >= 0 && source > pom);
   }

   @Test
   public void extractDirFromJarCopiesOnlyThatFolder() throws Exception {
      File jar = tmp.newFile("t.jar"), dir = tmp.newFolder("out");
      try (JarOutputStream zip = new JarOutputStream(new FileOutputStream(jar))) {
         for (String name : new String[] {"data/a.txt", "data/sub/b.txt", "other.txt"}) {
            zip.putNextEntry(new JarEntry(name));
            zip.write(name.getBytes());
         }
      }
      // The folder prefix is stripped, so data/sub/b.txt ends up at out/sub/b.txt.
      backend.extract_dir_from_jar(jar.getPath(), "data", dir.getPath());
      assertEquals("data/a.txt", Files.readString(new File(dir, "a.txt").toPath()));
      assertEquals("data/sub/b.txt", Files.readString(new File(dir, "sub/b.txt").toPath()));
      assertFalse(new File(dir, "other.txt").exists());
      Exception missing = assertThrows(Exception.class, () -> backend.extract_dir_from_jar("no.jar", "data", dir.getPath()));
      assertTrue(missing.getMessage().contains("no.jar"));
   }
}
