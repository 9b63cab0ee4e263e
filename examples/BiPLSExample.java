// The README's example: BiPLS and IntervalPartition called directly, then IntervalPartition
// through BIPLSMATLABRemote, exported over RMI on 127.0.0.1.
package TORSAFEN;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.Arrays;
import java.util.Random;

public class BiPLSExample {
  public static void main(String[] args) throws Exception {
    // 20 samples of 6 variables; y depends on variables 1 and 2, interval 1 of 3.
    Random random = new Random(1);
    double[][] X = new double[20][6];
    double[] y = new double[20];
    for (int i = 0; i < 20; i++) {
      for (int j = 0; j < 6; j++) {
        X[i][j] = random.nextDouble();
      }
      y[i] = X[i][0] + 2 * X[i][1] + 0.01 * random.nextGaussian();
    }
    BIPLSMATLAB component = new BIPLSMATLAB();
    Object[] outputs = component.BiPLS(5, X, y, 3, 2, 5);
    String[] names = {"selected", "rmsecv", "removed", "lv", "partition"};
    for (int k = 0; k < outputs.length; k++) {
      System.out.println(names[k] + " = " + Arrays.deepToString((double[][]) outputs[k]));
    }
    System.out.println("IntervalPartition(10, 3) = "
        + Arrays.deepToString(component.IntervalPartition(1, 10, 3)));

    System.setProperty("java.rmi.server.hostname", "127.0.0.1");
    BIPLSMATLABRemote remote = remote(component);
    BIPLSMATLABRemote stub = (BIPLSMATLABRemote) UnicastRemoteObject.exportObject(remote, 0);
    System.out.println("Remote IntervalPartition(10, 3) = "
        + Arrays.deepToString(stub.IntervalPartition(1, 10, 3)));
    UnicastRemoteObject.unexportObject(remote, true);
    component.dispose();
  }

  /**
   * The component as BIPLSMATLABRemote: each call goes to its BIPLSMATLAB method of the same name
   * and parameters, and a failure (an MWException) reaches the caller as a RemoteException.
   */
  static BIPLSMATLABRemote remote(BIPLSMATLAB component) {
    return (BIPLSMATLABRemote) Proxy.newProxyInstance(BIPLSMATLABRemote.class.getClassLoader(),
        new Class<?>[] {BIPLSMATLABRemote.class}, (proxy, method, arguments) -> {
          try {
            return BIPLSMATLAB.class.getMethod(method.getName(), method.getParameterTypes())
                .invoke(component, arguments);
          } catch (InvocationTargetException e) {
            throw new RemoteException(e.getCause().getMessage(), e.getCause());
          }
        });
  }
}
