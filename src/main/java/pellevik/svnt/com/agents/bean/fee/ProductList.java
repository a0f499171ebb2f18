/*
 * Wraps a list of products, each a productType code and a productName, read only through getters.
 */
package pellevik.svnt.com.agents.bean.fee;

import java.util.ArrayList;

/**
 * 服务费，咨询费，查询险种列表
 */

public class ProductList {

    private ArrayList<Product> data;


    public ArrayList<Product> getData() {
        return data;
    }

    /**
     * A non-static inner class, so each Product needs an enclosing ProductList instance.
     */
    public class Product {
        private String productType;
        private String productName;

        public String getProductType() {
            return productType;
        }

        public String getProductName() {
            return productName;
        }
    }
}
