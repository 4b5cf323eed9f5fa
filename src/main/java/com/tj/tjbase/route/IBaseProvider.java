package com.tj.tjbase.route;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 各模块路由服务的基接口，实现类由 ARouter 按接口类型注入到 …ProviderImplWrap
 */
public interface IBaseProvider extends IProvider {
}
