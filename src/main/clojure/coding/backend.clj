(ns coding.backend
  "The functions that the Java class coding.backend delegates to."
  (:require [clojure.java.io :as io]
            [clojure.string :as str])
  (:import (java.io File)
           (java.util.jar JarEntry JarFile)))

(defn -extract_dir_from_jar
  "Copies each file of the jar under inner-folder/ into output-dir, at its path below inner-folder."
  [jar-path inner-folder output-dir]
  (let [prefix (str inner-folder "/")]
    (with-open [jar (JarFile. (str jar-path))]
      (doseq [^JarEntry entry (enumeration-seq (.entries jar))
              :let [name (.getName entry)]
              :when (and (str/starts-with? name prefix) (not (.isDirectory entry)))]
        (let [target (io/file output-dir (subs name (count prefix)))]
          (io/make-parents target)
          (with-open [in (.getInputStream jar entry)]
            (io/copy in target)))))))

(defn -all_files
  "Every regular file under the current directory, as sorted relative paths."
  []
  (->> (file-seq (io/file "."))
       (filter #(.isFile ^File %))
       (map #(subs (.getPath ^File %) 2))
       sort
       vec))

(defn -validateid
  "Whether the line read from *in*, trimmed, is an identifier."
  []
  (boolean (some->> (read-line) str/trim (re-matches #"[A-Za-z_]\w*"))))

(defn -main [& [command & args]]
  (case command
    "validateid" (println (-validateid))
    "all_files" (run! println (-all_files))
    "extract_dir_from_jar" (apply -extract_dir_from_jar args)
    (binding [*out* *err*]
      (println "usage: backend validateid | all_files | extract_dir_from_jar JAR FOLDER OUTPUT_DIR")
      (System/exit 1))))
