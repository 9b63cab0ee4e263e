// Stand-in for MATLAB Runtime's javabuilder.jar (see README): runs the component's MATLAB functions
// in GNU Octave (octave-cli), one process a call.
package com.mathworks.toolbox.javabuilder.internal;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWException;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;

public class MWMCR {
  private Path folder;

  private MWMCR(Path folder) {
    this.folder = folder;
  }

  /** Copies the archive's .m files into the extract location, which the instance then runs from. */
  public static MWMCR newInstance(MWComponentOptions options, Class<?> component, String name,
                                 String id, int[] version) throws MWException {
    try {
      Path to = Files.createDirectories(options.getExtractLocation().folder(id));
      Path from = options.getCtfSource().folder();
      boolean copy = !Files.isSameFile(from, to), found = false;
      try (Stream<Path> files = Files.list(from)) {
        for (Path file : (Iterable<Path>) files::iterator) {
          String fileName = file.getFileName().toString();
          if (fileName.endsWith(".m")) {
            found = true;
            if (copy) {
              Files.copy(file, to.resolve(fileName), StandardCopyOption.REPLACE_EXISTING);
            }
          }
        }
      }
      if (!found) {
        throw new MWException("No MATLAB function in the archive at " + from);
      }
      return new MWMCR(to);
    } catch (IOException e) {
      throw new MWException(e.toString());
    }
  }

  /** Calls the function with nargout = lhs.size() and sets each output into lhs as a double[][]. */
  public void invoke(List lhs, List rhs, MWFunctionSignature signature) throws MWException {
    if (folder == null) {
      throw new MWException("The component is disposed");
    }
    StringBuilder script = new StringBuilder("addpath('" + quote(folder.toString()) + "');\n");
    List<String> inputs = new ArrayList<>();
    for (Object value : rhs) {
      script.append("in").append(inputs.size()).append(" = ").append(literal(value)).append(";\n");
      inputs.add("in" + inputs.size());
    }
    File file = null, out = null, err = null;
    try {
      file = File.createTempFile("mcr", ".m");
      out = File.createTempFile("mcr", ".txt");
      err = File.createTempFile("mcr", ".txt");
      script.append("o = cell(1, ").append(lhs.size()).append(");\n[o{:}] = ").append(signature.name)
          .append("(").append(String.join(", ", inputs)).append(");\nf = fopen('")
          .append(quote(out.toString())).append("', 'w');\nfor k = 1:numel(o)\n  v = double(o{k});\n")
          .append("  fprintf(f, '%d %d', size(v, 1), size(v, 2));\n  fprintf(f, ' %.17g', v.');\n")
          .append("  fprintf(f, '\\n');\nend\nfclose(f);\n");
      Files.writeString(file.toPath(), script);
      // Each call starts a separate octave-cli process on a generated script, whereas the real
      // javabuilder runs compiled functions in the MATLAB Runtime.
      Process octave = new ProcessBuilder("octave-cli", "--norc", "--quiet", file.toString())
          .redirectError(err).start();
      octave.getInputStream().transferTo(System.out);
      if (octave.waitFor() != 0) {
        throw new MWException(Files.readAllLines(err.toPath()).stream()
            .filter(line -> line.startsWith("error:")).findFirst()
            .orElse("octave-cli failed in " + signature.name));
      }
      List<String> lines = Files.readAllLines(out.toPath());
      for (int k = 0; k < lhs.size(); k++) {
        String[] words = lines.get(k).trim().split(" +");
        int rows = Integer.parseInt(words[0]), columns = Integer.parseInt(words[1]);
        double[][] value = new double[rows][columns];
        for (int i = 0; i < rows * columns; i++) {
          value[i / columns][i % columns] = Double.parseDouble(words[i + 2]);
        }
        lhs.set(k, value);
      }
    } catch (IOException | InterruptedException e) {
      throw new MWException(e.toString());
    } finally {
      for (File temporary : new File[] {file, out, err}) {
        if (temporary != null) {
          temporary.delete();
        }
      }
    }
  }

  private static String literal(Object value) throws MWException {
    if (value instanceof Number) {
      return Double.toString(((Number) value).doubleValue());
    }
    if (value instanceof String) {
      return "'" + quote((String) value) + "'";
    }
    if (value instanceof double[]) {
      return Arrays.toString((double[]) value);
    }
    if (value instanceof double[][]) {
      StringBuilder rows = new StringBuilder();
      for (double[] row : (double[][]) value) {
        rows.append(Arrays.toString(row)).append(";");
      }
      return "[" + rows + "]";
    }
    throw new MWException("Unsupported input type: "
        + (value == null ? "null" : value.getClass().getName()));
  }

  private static String quote(String text) {
    return text.replace("'", "''");
  }

  /** Calls the function with the command-line arguments as char arrays and no outputs. */
  public void runMain(MWFunctionSignature signature, String[] args) throws MWException {
    invoke(new ArrayList<>(), Arrays.asList((Object[]) args), signature);
  }

  public static List getRhsCompat(Object[] rhs, MWFunctionSignature signature) {
    return Arrays.asList(rhs);
  }

  public void dispose() {
    folder = null;
  }
}
