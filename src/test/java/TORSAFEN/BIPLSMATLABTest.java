/*
 * Tests the BIPLSMATLAB component end to end. It covers BiPLS on synthetic data where y depends on
 * one known interval, IntervalPartition in its list, array and count-first forms, and the
 * command-line main. It also covers loading from a folder or from options, disposal, and the RMI
 * proxy from BiPLSExample. PARTITION_10_3 is the expected split of 10 variables into 3 intervals:
 * each row holds an interval's first and last variable, and the first interval takes the one spare
 * variable.
 */
package TORSAFEN;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class BIPLSMATLABTest {
  private static final double[][] PARTITION_10_3 = {{1, 4}, {5, 7}, {8, 10}};

  @Rule
  public TemporaryFolder temporary = new TemporaryFolder();

  @Test
  public void biPLSKeepsTheIntervalThatYDependsOn() throws MWException {
    // 24 samples of 8 variables; y depends on variables 5 and 6, interval 3 of 4.
    Random random = new Random(3);
    double[][] X = new double[24][8];
    double[] y = new double[24];
    for (int i = 0; i < 24; i++) {
      for (int j = 0; j < 8; j++) {
        X[i][j] = random.nextDouble();
      }
      // Variables 5 and 6 lie in interval 3 of the 8-into-4 partition {{1,2},{3,4},{5,6},{7,8}},
      // so BiPLS must select interval 3 and never remove it; the small noise keeps the fit from
      // being exact.
      y[i] = 3 * X[i][4] - X[i][5] + 0.02 * random.nextGaussian();
    }
    BIPLSMATLAB component = new BIPLSMATLAB();
    // The first argument asks for five outputs, read back as selected, rmsecv, removed, lv and
    // partition, in the same order as in BiPLSExample.
    Object[] outputs = component.BiPLS(5, X, y, 4, 3, 4);
    assertTrue(Arrays.stream(((double[][]) outputs[0])[0]).anyMatch(interval -> interval == 3));
    assertEquals(4, ((double[][]) outputs[1])[0].length);
    double[] removed = ((double[][]) outputs[2])[0];
    assertEquals(3, removed.length);
    assertTrue(Arrays.stream(removed).noneMatch(interval -> interval == 3));
    assertEquals(4, ((double[][]) outputs[3])[0].length);
    assertArrayEquals(new double[][] {{1, 2}, {3, 4}, {5, 6}, {7, 8}}, (double[][]) outputs[4]);
    component.dispose();
  }

  @Test
  public void intervalPartitionInItsThreeFormsAndItsError() throws MWException {
    BIPLSMATLAB component = new BIPLSMATLAB();
    // The single null slot gives room for one output, which the call sets in place at index 0.
    List<Object> lhs = new ArrayList<>(Arrays.asList((Object) null));
    component.IntervalPartition(lhs, Arrays.asList(10, 3));
    assertArrayEquals(PARTITION_10_3, (double[][]) lhs.get(0));
    Object[] outputs = new Object[1];
    component.IntervalPartition(outputs, new Object[] {10, 3});
    assertArrayEquals(PARTITION_10_3, (double[][]) outputs[0]);
    assertArrayEquals(PARTITION_10_3, (double[][]) component.IntervalPartition(1, 10, 3)[0]);
    // Four intervals cannot be cut from three variables, so the call fails with a message
    // containing the range from 1 to 3.
    MWException error = assertThrows(MWException.class, () -> component.IntervalPartition(1, 3, 4));
    assertTrue(error.getMessage(), error.getMessage().contains("from 1 to 3"));
    component.dispose();
  }

  @Test
  public void mainPrintsTheEliminationTableAndTheSelectedIntervals() {
    ByteArrayOutputStream printed = new ByteArrayOutputStream();
    PrintStream out = System.out;
    // Output is captured so the printed table can be checked, and the finally block restores
    // System.out even if main throws.
    System.setOut(new PrintStream(printed, true));
    try {
      BIPLSMATLAB.main(new String[] {"examples/X.txt", "examples/y.txt", "4", "2", "5"});
    } finally {
      System.setOut(out);
    }
    assertTrue(printed.toString(), printed.toString().contains("Step  Removed  RMSECV"));
    // The trailing newline makes the check match interval 2 alone, not a longer list that starts
    // with 2.
    assertTrue(printed.toString(), printed.toString().contains("Selected intervals: 2\n"));
  }

  @Test
  public void loadsFromAFolderAndFromOptionsWithNoSource() throws Exception {
    File folder = temporary.newFolder();
    for (String function : new String[] {"BiPLS.m", "IntervalPartition.m"}) {
      Files.copy(Path.of("src/main/resources/TORSAFEN", function), folder.toPath().resolve(function));
    }
    BIPLSMATLAB fromFolder = new BIPLSMATLAB(folder.toString());
    assertArrayEquals(PARTITION_10_3, (double[][]) fromFolder.IntervalPartition(1, 10, 3)[0]);
    // Options with a null source still load, so the constructor has to supply a source of its own;
    // the functions go to a fresh temporary folder.
    BIPLSMATLAB fromOptions = new BIPLSMATLAB(new MWComponentOptions(
        new MWCtfExtractLocation(temporary.newFolder().toString()), null));
    assertArrayEquals(PARTITION_10_3, (double[][]) fromOptions.IntervalPartition(1, 10, 3)[0]);
    String empty = temporary.newFolder().toString();
    // A folder with no .m files cannot be loaded.
    assertThrows(MWException.class, () -> new BIPLSMATLAB(empty));
    fromFolder.dispose();
    fromOptions.dispose();
  }

  @Test
  public void disposeAndDisposeAllInstances() throws MWException {
    BIPLSMATLAB first = new BIPLSMATLAB();
    BIPLSMATLAB second = new BIPLSMATLAB();
    BIPLSMATLAB third = new BIPLSMATLAB();
    first.dispose();
    assertThrows(MWException.class, () -> first.IntervalPartition(1, 10, 3));
    // Disposing first leaves second usable.
    assertArrayEquals(PARTITION_10_3, (double[][]) second.IntervalPartition(1, 10, 3)[0]);
    // This also disposes third, which was never called before.
    BIPLSMATLAB.disposeAllInstances();
    assertThrows(MWException.class, () -> second.IntervalPartition(1, 10, 3));
    assertThrows(MWException.class, () -> third.IntervalPartition(1, 10, 3));
  }

  @Test
  public void intervalPartitionThroughTheRemoteInterface() throws Exception {
    // RMI stubs carry this host name, so the client connects over loopback.
    System.setProperty("java.rmi.server.hostname", "127.0.0.1");
    BIPLSMATLAB component = new BIPLSMATLAB();
    BIPLSMATLABRemote remote = BiPLSExample.remote(component);
    BIPLSMATLABRemote stub = (BIPLSMATLABRemote) UnicastRemoteObject.exportObject(remote, 0);
    try {
      assertArrayEquals(PARTITION_10_3, (double[][]) stub.IntervalPartition(1, 10, 3)[0]);
      // The MWException from the bad partition reaches the caller as a RemoteException through the
      // proxy.
      assertThrows(RemoteException.class, () -> stub.IntervalPartition(1, 3, 4));
    } finally {
      // The forced unexport sits in finally, so the export is released even when an assertion
      // fails.
      UnicastRemoteObject.unexportObject(remote, true);
      component.dispose();
    }
  }
}
