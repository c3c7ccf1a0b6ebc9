/*
 * Stand-in for the maker's shared library (com.tf.drawing), which no registry serves: a small
 * replacement written from what this program calls.
 */
package com.tf.drawing.undo;

import com.tf.drawing.DrawingBean;
import com.tf.drawing.DrawingModel;
import com.tf.drawing.ShapeBase;
import com.tf.drawing.ShapeGroup;
import com.tf.drawing.handler.ChangeSelectionAction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.undo.AbstractUndoableEdit;

/**
 * Records shape edits for an undo manager: edits made between beginUpdate and endUpdate become
 * one edit, which postEdit hands on.
 */
public class UndoSupport {
    private final DrawingUndoManager manager;
    private final DrawingBean bean;
    private ShapeEdit update, finished;

    public UndoSupport(DrawingUndoManager manager, DrawingBean bean) {
        this.manager = manager;
        this.bean = bean;
    }

    public void beginUpdate() {
        update = new ShapeEdit(new Snapshot(bean.getShapeModel()));
    }

    public void endUpdate() {
        if (update != null) {
            update.after = new Snapshot(update.before.model);
            finished = update;
            update = null;
        }
    }

    /** Hands the edit of the last update on, if anything was changed in it. */
    public void postEdit() {
        if (finished != null && !finished.before.equals(finished.after)) {
            manager.postEdit(finished);
        }
        finished = null;
    }

    /** Applies the change and records it. */
    public void execute(ChangeSelectionAction edit) {
        edit.run();
        if (update == null) {
            manager.postEdit(edit);
        }
    }

    /** Makes the change as one edit. */
    public void execute(String property, Runnable change) {
        beginUpdate();
        change.run();
        endUpdate();
        postEdit();
        bean.getDrawingControl().fire(property);
    }

    private class ShapeEdit extends AbstractUndoableEdit {
        private final Snapshot before;
        private Snapshot after;

        ShapeEdit(Snapshot before) {
            this.before = before;
        }

        @Override
        public void undo() {
            super.undo();
            before.restore();
            bean.getDrawingControl().fire("shapeListChanged");
        }

        @Override
        public void redo() {
            super.redo();
            after.restore();
            bean.getDrawingControl().fire("shapeListChanged");
        }
    }

    /** The shapes of a model, the selected ones, those of groups and their states. */
    private record Snapshot(DrawingModel model, List<ShapeBase> shapes, List<ShapeBase> selected,
            Map<ShapeBase, List<ShapeBase>> children, Map<ShapeBase, List<Object>> states) {
        Snapshot(DrawingModel model) {
            this(model, new ArrayList<>(model.getShapes()), new ArrayList<>(model.getSelectionModel().getSelection()),
                    new HashMap<>(), new HashMap<>());
            keep(shapes);
        }

        private void keep(List<ShapeBase> list) {
            for (ShapeBase s : list) {
                states.put(s, s.getState());
                if (s instanceof ShapeGroup) {
                    children.put(s, new ArrayList<>(((ShapeGroup) s).getChildren()));
                    keep(((ShapeGroup) s).getChildren());
                }
            }
        }

        void restore() {
            set(model.getShapes(), shapes);
            set(model.getSelectionModel().getSelection(), selected);
            children.forEach((g, c) -> set(((ShapeGroup) g).getChildren(), c));
            states.forEach(ShapeBase::setState);
        }

        private static void set(List<ShapeBase> list, List<ShapeBase> to) {
            list.clear();
            list.addAll(to);
        }
    }
}
