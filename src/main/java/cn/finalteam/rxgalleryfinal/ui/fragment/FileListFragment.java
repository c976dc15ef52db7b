/*
 * Lists document files of the configured types and returns the one the user taps. Once the view
 * exists, a storage permission is requested. On grant, getFileList loads matching files on an io
 * thread and installs a new FileListAdapter on the main thread; on denial, the host activity
 * closes. quickScan reads the top level of fixed folders and keeps files with a configured
 * extension whose path is not already listed. getMediaBean then merges them into the adapter
 * newest first, and MediaScanner receives their paths. Because notInList and getMediaBean read the
 * adapter, quickScan needs getFileList to have delivered first. Tapping a row checks the size
 * limit, posts a FileResultEvent and finishes.
 */
package cn.finalteam.rxgalleryfinal.ui.fragment;

import android.Manifest;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.finalteam.rxgalleryfinal.Configuration;
import cn.finalteam.rxgalleryfinal.R;
import cn.finalteam.rxgalleryfinal.bean.MediaBean;
import cn.finalteam.rxgalleryfinal.rxbus.RxBus;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.FileResultEvent;
import cn.finalteam.rxgalleryfinal.rxbus.event.RequestStorageReadAccessPermissionEvent;
import cn.finalteam.rxgalleryfinal.ui.adapter.FileListAdapter;
import cn.finalteam.rxgalleryfinal.ui.widget.FooterAdapter;
import cn.finalteam.rxgalleryfinal.ui.widget.RecyclerViewFinal;
import cn.finalteam.rxgalleryfinal.utils.MediaScanner;
import cn.finalteam.rxgalleryfinal.utils.MediaUtils;
import cn.finalteam.rxgalleryfinal.utils.ThemeUtils;

import com.brivilin.ultra.utils.PermissionsUtilsKt;
import com.brivilin.ultra.utils.ToastUtilsKt;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.net.FileNameMap;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

/**
 * 文件列表fragment
 */
public class FileListFragment extends BaseFragment implements FooterAdapter.OnItemClickListener{

    private RecyclerViewFinal mRvMedia;
    private LinearLayout mLlEmptyView;
    private boolean isQuickSearched = false;
    private int page = 1;
    private int limit = 20;
    /**
     * getFileList hands this same list to the adapter; later merges replace the adapter's list but
     * never reassign this field.
     */
    private List<MediaBean> mMediaBeenList;
    /**
     * Null until getFileList delivers; notInList, getMediaBean and onItemClick all dereference it.
     */
    private FileListAdapter adapter;
    /**
     * Lazily built by isDocFile as lowercase extensions with their dot; null means not built yet.
     */
    private List<String> chosenTypes;
    private RxBusDisposable<RequestStorageReadAccessPermissionEvent> mRequestStorageReadAccessPermissionDisposable;

    public FileListFragment() {

    }

    /**
     * The configuration goes into the arguments bundle, so it is kept when the system recreates
     * the fragment.
     */
    public static FileListFragment newInstance(Configuration configuration) {
        FileListFragment fragment = new FileListFragment();
        Bundle args = new Bundle();
        args.putParcelable(EXTRA_CONFIGURATION, configuration);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onSaveState(Bundle outState) {

    }

    @Override
    protected void onRestoreState(Bundle savedInstanceState) {
    }

    @Override
    public int getContentView() {
        return R.layout.gallery_fragment_file_list;
    }

    @Override
    protected void onFirstTimeLaunched(){
    }

    @Override
    public void onViewCreatedOk(View view, Bundle savedViewState) {
        mRvMedia = view.findViewById(R.id.rv_media);
        mLlEmptyView = view.findViewById(R.id.ll_empty_view);
        // The empty view is registered before any adapter exists, so it shows while the load runs.
        mRvMedia.setEmptyView(mLlEmptyView);
        mRvMedia.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvMedia.setFooterViewHide(true);
        // Asks for MANAGE_EXTERNAL_STORAGE with a themed explanation text. Grant starts the load;
        // denial shows a toast and closes the host activity. Each lambda returns null as the
        // callback's result.
        PermissionsUtilsKt.apply4Permissions(this, ThemeUtils.resolveString(getContext(),
                R.attr.gallery_request_storage_access_permission_tips,R.string.gallery_default_request_storage_access_permission_tips),
                new String[]{
                        Manifest.permission.MANAGE_EXTERNAL_STORAGE
                }, () -> {
                    getFileList();
                    return null;
                }, () -> {
                    ToastUtilsKt.showToast("已拒绝该权限");
                    getActivity().finish();
                    return null;
                });
    }

    /**
     * Holds only getFileList's subscription, which onDestroyView disposes; the quickScan and
     * getMediaBean subscriptions are not stored.
     */
    private DisposableObserver disposable;

    /**
     * 根据用户指定类型搜索文档文件
     */
    public void getFileList(){
        // getSpecificTypeOfFile runs on an io thread, emits one list and completes, and the result
        // reaches onNext on the main thread.
        disposable = Observable.create((ObservableOnSubscribe<List<MediaBean>>) emitter -> {
            List<MediaBean> list = MediaUtils.getSpecificTypeOfFile(getContext(), mConfiguration.getDocFileTypes());
            emitter.onNext(list);
            emitter.onComplete();
        }).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribeWith(new DisposableObserver<List<MediaBean>>() {
                    @Override
                    public void onNext(List<MediaBean> mediaBeanList) {
                        mMediaBeenList = mediaBeanList;
                        // Each delivery builds a fresh adapter around the received list and
                        // registers this fragment as the click listener. The empty view is hidden
                        // even when the list is empty.
                        adapter = new FileListAdapter(mMediaBeenList);
                        mRvMedia.setAdapter(adapter);
                        mRvMedia.setOnItemClickListener(FileListFragment.this);
                        mLlEmptyView.setVisibility(View.GONE);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        // 用户指定类别的文件扫描完成
                        if(isQuickSearched)
                            return;
                    }
                });
    }

    /**
     * 判断文件是否为doc文件
     */
    private boolean isDocFile(File targetFile){
        if(targetFile.isDirectory())
            return false;
        // Type codes map to extensions: "1" to .doc and .docx, "2" to .ppt and .pptx, "3" to .xls
        // and .xlsx, "4" to .pdf. Any other code adds nothing. The list is built once, so later
        // changes to the configured types are not seen.
        if(chosenTypes == null){
            chosenTypes = new ArrayList<>();
            for(String s : mConfiguration.getDocFileTypes()){
                switch (s){
                    case "1":
                        chosenTypes.add(".doc");
                        chosenTypes.add(".docx");
                        break;
                    case "2":
                        chosenTypes.add(".ppt");
                        chosenTypes.add(".pptx");
                        break;
                    case "3":
                        chosenTypes.add(".xls");
                        chosenTypes.add(".xlsx");
                        break;
                    case "4":
                        chosenTypes.add(".pdf");
                        break;
                }
            }
        }
        // Uses the last dot and lowercases, so "a.b.PDF" gives ".pdf". A name without a dot is
        // rejected, and a name ending in a dot gives "." and matches nothing.
        int index= targetFile.getName().lastIndexOf(".");
        if(index < 0){
            return false;
        }
        String extension = targetFile.getName().substring(index).toLowerCase();
        return chosenTypes.contains(extension);
    }

    /**
     * 判断文件是否已存在
     */
    private boolean notInList(File targetFile){
        // Linear scan comparing exact path strings against the adapter's current list. It runs for
        // each candidate on the io thread, so the cost is candidates times list size.
        for(MediaBean mediaBean: adapter.getData()){
            if(mediaBean.getOriginalPath().equals(targetFile.getPath()))
                return false;
        }
        return true;
    }

    /**
     * quick搜索常用目录下的文档文件
     */
    public void quickScan(){
        // The first folder is the storage root itself. Only the top level of each folder is
        // listed, and subfolders are not walked.
        File storageRoot = new File(Environment.getExternalStorageDirectory().toString());
        File Download_0 = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath());
        File Extension_0 = new File(Environment.getExternalStorageDirectory().toString() + "/DingTalk");
        File WeChat = new File(Environment.getExternalStorageDirectory().toString() + "/tencent/MicroMsg/Download");
        File QQ = new File(Environment.getExternalStorageDirectory().toString() + "/tencent/QQfile_recv");
        File TIM = new File(Environment.getExternalStorageDirectory().toString() + "/tencent/TIMfile_recv");
        File WeChat_1 = new File(Environment.getExternalStorageDirectory().toString() + "/Android/data/com.tencent.mm/MicroMsg/Download");
        File QQ_1 = new File(Environment.getExternalStorageDirectory().toString() + "/Android/data/com.tencent.mobileqq/Tencent/QQfile_recv");
        File TIM_1 = new File(Environment.getExternalStorageDirectory().toString() + "/Android/data/com.tencent.mobileqq/Tencent/TIMfile_recv");
        File Extension_1 = new File(Environment.getExternalStorageDirectory().toString() + "/DCIM/guanziben/doc");

        // Folders that do not exist on a device are dropped by the exists filter below.
        List<File> originFiles = new ArrayList<>();
        originFiles.add(storageRoot);
        originFiles.add(Download_0);
        originFiles.add(Extension_0);
        originFiles.add(WeChat);
        originFiles.add(QQ);
        originFiles.add(TIM);
        originFiles.add(WeChat_1);
        originFiles.add(QQ_1);
        originFiles.add(TIM_1);
        originFiles.add(Extension_1);

        // listFiles returns null for a path that is not a readable directory, hence the null
        // filter. Entries are flattened, kept only if they are matching files not already shown,
        // and gathered into one list emitted on the main thread.
        Observable.fromIterable(originFiles).
                filter(File::exists).
                map(File::listFiles).
                filter(f -> f != null).
                flatMap(Observable::fromArray).
                filter(this::isDocFile).
                filter(this::notInList).
                toList().
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(files -> {
                    // The merge into the adapter runs as its own asynchronous chain, while the
                    // loop below prepares the same files for MediaScanner.
                    getMediaBean(files);
                    MediaScanner mediaScanner = new MediaScanner(getContext());
                    String fileType;
                    List<String> pathList = new ArrayList<>();
                    List<String> fileTypes = new ArrayList<>();
                    FileNameMap fileNameMap = URLConnection.getFileNameMap();
                    for(File file:files){
                        pathList.add(file.getPath());
                        // The type is guessed from the file name alone and can be null for an
                        // unknown extension. It is still added, so index i in fileTypes always
                        // matches index i in pathList.
                        fileType = fileNameMap.getContentTypeFor(file.getName());
                        fileTypes.add(fileType);
                    }
                    // The two arrays are parallel, one entry per file in the same order; an empty
                    // batch passes two empty arrays.
                    mediaScanner.scanFile(pathList.toArray(new String[files.size()]), fileTypes.toArray(new String[files.size()]),null);
                });
    }

    /**
     * 获取文件信息，合并到列表并按修改时间倒序排列
     */
    private void getMediaBean(List<File> targetFiles){
            // Each file becomes a bean, and the beans join a copy of the adapter's list, which
            // the rows keep reading meanwhile. The copy is then sorted newest first into a new
            // list that replaces it.
            Observable.fromIterable(targetFiles).
                    map(targetFile -> MediaUtils.getMediaInfo(targetFile)).
                    toList().
                    toObservable().
                    flatMap(mBeanList -> {
                        List<MediaBean> allBeans = new ArrayList<>(adapter.getData());
                        allBeans.addAll(mBeanList);
                        return Observable.fromIterable(allBeans);
                    }).
                    toSortedList((o1, o2) -> {
                        if (o1.getModifiedDate() > o2.getModifiedDate()) {
                            return -1;
                        } else if (o1.getModifiedDate() < o2.getModifiedDate()) {
                            return 1;
                        }
                        return 0;
                    }).
                    subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread()).
                    subscribe(mediaBeen -> {
                        // Swapping the list calls notifyDataSetChanged, which redraws every row;
                        // mMediaBeenList still refers to the older list.
                        adapter.setMediaBeanList(mediaBeen);
                    });
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder holder, int position) {
        // Bytes to megabytes by dividing by 1024 twice: 3,670,016 bytes gives 3.5.
        float fileSize = adapter.getData().get(position).getLength()/1024.0f/1024.0f;
        // A limit of zero or less turns the check off. With a limit of 3, a 3.5 file gets a
        // centered long toast, and nothing is posted.
        if(mConfiguration.getMaxFileSize()>0 && fileSize > mConfiguration.getMaxFileSize()){
            Toast toast = Toast.makeText(getContext(),"不支持" + mConfiguration.getMaxFileSize() + "M以上的文件",Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER,0,0);
            toast.show();
            return;
        }
        // Subscribers get the tapped bean first, then the host activity closes.
        RxBus.getDefault().post(new FileResultEvent(adapter.getData().get(position)));
        getActivity().finish();
    }

    @Override
    public void onDestroyView(){
        super.onDestroyView();
        // Null when permission was never granted. Otherwise disposing stops a load still in flight
        // from delivering into views that no longer exist.
        if(disposable != null && !disposable.isDisposed()){
            Log.d("RxGalleryFinal", "dispose: ");
            disposable.dispose();
        }
    }
}
