// Stand-in for the MATLAB Runtime's Java library.
package com.mathworks.toolbox.javabuilder.pooling;

/** Marks a component's remote interface. */
public interface Poolable extends java.rmi.Remote {
}
