/*
 * Remote, poolable contract exposing the variadic ValtaVik call and disposal, both able to throw
 * RemoteException.
 */
package ValtaVik;

import com.mathworks.toolbox.javabuilder.pooling.Poolable;

import java.rmi.RemoteException;

public interface Calculate6Remote extends Poolable
{
    public Object[] ValtaVik(int nargout, Object... rhs) 
      throws RemoteException;
    public void dispose() throws RemoteException;
}
