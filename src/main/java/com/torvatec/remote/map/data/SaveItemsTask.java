package com.torvatec.remote.map.data;

import java.util.List;

/**
 * Saves each item through the manager's insertItem, in list order, when run.
 */
class SaveItemsTask implements Runnable {
    final AbstractGreenDaoManager manager;
    final List items;

    SaveItemsTask(AbstractGreenDaoManager manager, List items) {
        this.manager = manager;
        this.items = items;
    }

    @Override
    public void run() {
        // Items are passed on untyped, and each manager's insertItem casts them to its own entity
        // type.
        for (Object item : this.items) {
            this.manager.insertItem(item);
        }
    }
}
