package com.tf.calc.view.event;

import java.util.EventListener;

/**
 * Told when the text edited in a cell is committed.
 */
public interface CellEditListener extends EventListener {
    void commitEdit(CommitEvent event);
}
