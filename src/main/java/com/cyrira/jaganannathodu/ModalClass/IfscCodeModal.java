package com.cyrira.jaganannathodu.ModalClass;

import java.io.Serializable;

/**
 * A Serializable type with no fields or methods.
 */
public class IfscCodeModal implements Serializable {

}
