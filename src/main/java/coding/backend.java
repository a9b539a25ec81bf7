/*
 * Bridges Java callers to functions in the Clojure namespace coding.backend. Each method reads a
 * private Var and, if it is bound, invokes the function it holds; the Object overrides pass the
 * instance itself as the first argument. The static initializer interns every Var and then loads
 * the namespace, which is what binds them. When a Var is unbound, the Object overrides fall back
 * to superclass behavior, while the static entry points throw UnsupportedOperationException.
 */
package coding;

import clojure.lang.IFn;
import clojure.lang.PersistentVector;
import clojure.lang.RT;
import clojure.lang.Var;

public class backend {
   /**
    * Each Var is read again on every call, so redefining its function takes effect on the next
    * call.
    */
   private static final Var main__var;
   private static final Var validateid__var;
   private static final Var all_files__var;
   private static final Var extract_dir_from_jar__var;
   private static final Var equals__var;
   private static final Var toString__var;
   private static final Var hashCode__var;
   private static final Var clone__var;

   public Object clone() throws CloneNotSupportedException {
      Var var = clone__var;
      IFn f = var.isBound() ? (IFn)var.get() : null;
      return f != null ? (Object)f.invoke(this) : super.clone();
   }

   public int hashCode() {
      Var var = hashCode__var;
      IFn f = var.isBound() ? (IFn)var.get() : null;
      // The function may return any Number, and intValue truncates it; for example, a long
      // 4294967297 becomes 1.
      return f != null ? ((Number)f.invoke(this)).intValue() : super.hashCode();
   }

   public String toString() {
      Var var = toString__var;
      IFn f = var.isBound() ? (IFn)var.get() : null;
      return f != null ? (String)f.invoke(this) : super.toString();
   }

   public boolean equals(Object other) {
      Var var = equals__var;
      IFn f = var.isBound() ? (IFn)var.get() : null;
      // A nil result causes a NullPointerException on unboxing, and a non-Boolean result causes a
      // ClassCastException.
      return f != null ? ((Boolean)f.invoke(this, other)).booleanValue() : super.equals(other);
   }

   public static void extract_dir_from_jar(String jar_path, String inner_folder, String output_dir) {
      Var var = extract_dir_from_jar__var;
      IFn f = var.isBound() ? (IFn)var.get() : null;
      if (f != null) {
         f.invoke(jar_path, inner_folder, output_dir);
      } else {
         throw new UnsupportedOperationException("extract_dir_from_jar (coding.backend/-extract_dir_from_jar not defined?)");
      }
   }

   public static PersistentVector all_files() {
      Var var = all_files__var;
      IFn f = var.isBound() ? (IFn)var.get() : null;
      if (f != null) {
         return (PersistentVector)f.invoke();
      } else {
         throw new UnsupportedOperationException("all_files (coding.backend/-all_files not defined?)");
      }
   }

   public static Boolean validateid() {
      Var var = validateid__var;
      IFn f = var.isBound() ? (IFn)var.get() : null;
      if (f != null) {
         return (Boolean)f.invoke();
      } else {
         throw new UnsupportedOperationException("validateid (coding.backend/-validateid not defined?)");
      }
   }

   public static void main(String[] array) {
      Var var = main__var;
      IFn f = var.isBound() ? (IFn)var.get() : null;
      if (f != null) {
         // applyTo spreads the command-line strings as separate arguments; for an empty array
         // RT.seq gives null, so the function is called with no arguments.
         f.applyTo(RT.seq(array));
      } else {
         throw new UnsupportedOperationException("coding.backend/-main not defined");
      }
   }

   static {
      // Interning only creates the Var if needed without binding it, so the fields are never null
      // even before the load below runs.
      main__var = Var.internPrivate("coding.backend", "-main");
      validateid__var = Var.internPrivate("coding.backend", "-validateid");
      all_files__var = Var.internPrivate("coding.backend", "-all_files");
      extract_dir_from_jar__var = Var.internPrivate("coding.backend", "-extract_dir_from_jar");
      equals__var = Var.internPrivate("coding.backend", "-equals");
      toString__var = Var.internPrivate("coding.backend", "-toString");
      hashCode__var = Var.internPrivate("coding.backend", "-hashCode");
      clone__var = Var.internPrivate("coding.backend", "-clone");
      // Loads the Clojure namespace that defines the functions these methods delegate to
      IFn load = (IFn)RT.var("clojure.core", "load");
      load.invoke("/coding/backend");
   }
}
